package app.threading

/**
 * Represents empty list.
 */
fun <T> emptyList(): T? = null

/**
 * Adds [element] to a list kept in a single value: an empty list becomes the element itself,
 * a single element becomes an [ArrayList] holding both, and an [ArrayList] gets the element appended.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> T?.addList( element: Any?): Any? =
    when (this) {
        null -> element
        // Elements must not themselves be ArrayLists, or a single one would be mistaken for the
        // list and appended to.
        !is ArrayList<*> -> {
            val list = ArrayList<Any?>(/*initialCapacity*/ 4)
            list.add(this)
            list.add(element)
            list
        }
        else -> (this as ArrayList<Any?>).apply { add(element) }
    }
