package app.ui.adapter

/** The row ChoiceAdapter lists: the same item as AddTileToolsAdapter's (icon, name, download progress, flag). */
typealias ToolsAddData = AddTileToolsAdapter.ToolsAddData
