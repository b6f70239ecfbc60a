// The calls BrushAdapter and BrushGroupAdapter make on a brush row's EditorTextView name and on BrushAdapter, joined to their members.
package app.layers

import android.text.Editable
import android.widget.EditText
import android.widget.TextView
import com.fenredex.ui.widget.EditorTextView

internal fun EditorTextView.getTextView(): TextView = textView

internal fun EditorTextView.getEditText(): EditText = editText

internal fun EditText.setMaxLength(maxLength: Int) = app.view.setMaxLength(this, maxLength)

internal fun EditorTextView.bindTextView(bind: (TextView) -> Unit) = transformTextView(bind)

internal fun EditorTextView.setOnEditDone(onDone: (Editable) -> Unit) = setupEditor(onDone)

internal fun EditorTextView.isEditing(): Boolean = isEdit

internal fun EditorTextView.setEdit(edit: Boolean) {
    isEdit = edit
}

internal fun BrushAdapter.setCompact(compact: Boolean) {
    this.compact = compact
}
