package com.fenredex.paint.ui.paint

import reflect.TypeReference
import java.util.ArrayList

/**
 * Subclassing keeps the ArrayList<String> type argument readable at runtime for Gson.
 */
class ImportResultTypeToken : TypeReference<ArrayList<String>>()
