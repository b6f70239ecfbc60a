package com.fenredex.paint.database

/**
 * A resource row under the names the download listeners give it: name is the prnsId and url_code
 * the resource type.
 */
fun UnityResourceDB(name: String, url_code: Int, path: String, id: Long = 0L): UnityResourceDB =
    UnityResourceDB(id, name, url_code, path)
