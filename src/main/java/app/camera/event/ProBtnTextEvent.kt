package app.camera.event

/**
 * Asks the open pro purchase dialog to show this text on its buy button.
 */
class ProBtnTextEvent(val text: String)
