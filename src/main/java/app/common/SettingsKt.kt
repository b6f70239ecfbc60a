/*
 * Reads and writes typed settings in a Preferences DataStore, and keeps every value read or
 * written in PofiApplication.registry, which is checked before the store. Reads block until the
 * first data snapshot arrives. Writes update the registry first and then block until the DataStore
 * edit finishes. Only String, Boolean, Int, Long and Double are supported, and any other type
 * throws. The @JvmName wrappers expose the same calls to Java under different names.
 */
@file:JvmName("SettingsKt")

package app.common

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.fenredex.paint.app.PofiApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "pofi_local_setting")

fun <T>Context.getPreference(key: String, defaultValue:T): T
{
	// A registry hit returns at once with an unchecked cast to T, so the store is never read again
	// for that key.
	if (PofiApplication.registry.containsKey(key)) return PofiApplication.registry[key] as T
	// The runtime type of defaultValue picks the key type: a default of 0 gives an Int key, and 0L
	// gives a Long key. A null default falls to the else branch and throws.
	val prefKey = when (defaultValue) {
		is String -> stringPreferencesKey(key)
		is Boolean -> booleanPreferencesKey(key)
		is Int -> intPreferencesKey(key)
		is Long -> longPreferencesKey(key)
		is Double -> doublePreferencesKey(key)
		else -> throw IllegalArgumentException("Not support data type!")
	} as Preferences.Key<T>
	var value: T? = null
	// 只读取第一份数据快照中的值
	runBlocking { dataStore.data.first { value = it[prefKey]; true } }
	// When the key is missing, the default is cached too, so later reads return it until
	// setPreference overwrites it.
	PofiApplication.registry[key] = value ?: defaultValue
	return value ?: defaultValue
}

fun <T>Context.setPreference(key: String, value:T)
{
	// The calling thread is blocked until the edit completes.
	runBlocking {
		when (value) {
		is String -> {
			PofiApplication.registry[key] = value
			dataStore.edit { it[stringPreferencesKey(key)] = value }
			}
		is Boolean -> {
		PofiApplication.registry[key] = value
		dataStore.edit { it[booleanPreferencesKey(key)] = value }
		}
		is Int -> {
		PofiApplication.registry[key] = value
		dataStore.edit { it[intPreferencesKey(key)] = value }
		}
		is Long -> {
		PofiApplication.registry[key] = value
		dataStore.edit { it[longPreferencesKey(key)] = value }
		}
		is Double -> {
		PofiApplication.registry[key] = value
		dataStore.edit { it[doublePreferencesKey(key)] = value }
		}
		else -> throw IllegalArgumentException("Not support data type!")
		}
	}
}

@JvmName("getPreferenceOf")
fun <T> getPreference(context: Context, key: String, defaultValue: T): T = context.getPreference(key, defaultValue)

@JvmName("setPreferenceOf")
fun <T> setPreference(context: Context, key: String, value: T) = context.setPreference(key, value)

@JvmName("get")
fun <T> getOf(context: Context, key: String, defaultValue: T): T = context.getPreference(key, defaultValue)
