/*
 * Gson type token for an ArrayList of strings, used to parse the bridge's import reply.
 */
package com.fenredex.paint.ui.paint

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class ImportResultTypeToken : TypeToken<ArrayList<String>>()
