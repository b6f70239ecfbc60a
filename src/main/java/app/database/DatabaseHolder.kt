package app.database

import android.content.Context
import com.fenredex.paint.database.MyObjectBox
import io.objectbox.BoxStore

/**
 * Holds the app's single ObjectBox store. [init] keeps the application context; the store is opened
 * when it is first used.
 */
object DatabaseHolder {
    private lateinit var context: Context

    val store: BoxStore by lazy { MyObjectBox.builder().androidContext(context).build() }

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
