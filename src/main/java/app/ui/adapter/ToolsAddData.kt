package app.ui.adapter

/** The row ChoiceAdapter lists: the same item as ToolsAdapter2's (icon, name, download progress, flag). */
typealias ToolsAddData = ToolsAdapter2.ToolsAddData
