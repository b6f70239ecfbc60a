/*
 * Plays short haptic pulses through the system vibrator service. Each function does nothing below
 * its minimum API level. The click and tap effects use a very short one-shot pulse on a few named
 * device brands instead of the predefined effects.
 */
@file:JvmName("VibratorUtilKt")

package app.view

import android.content.Context
import android.os.Build
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.VibrationEffect
import android.os.VibrationEffect.createOneShot
import android.os.Vibrator

fun getVibrator(context: Context): Vibrator =  context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

fun vibrateOneShot(context: Context, milliseconds: Long, amplitude: Int) {
    // One-shot amplitudes exist only from API 26, so older devices get no vibration.
    if (VERSION.SDK_INT >= VERSION_CODES.O) {
        getVibrator(context).vibrate(createOneShot(milliseconds, amplitude))
    }
}

fun vibrateClick(context: Context){
    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
        if (Build.BRAND == "realme") {
            // A 10 ms pulse at amplitude 1, the lowest explicit strength, replaces the predefined
            // click.
            getVibrator(context).vibrate(createOneShot(10, 1))
        }else{
            getVibrator(context).vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK))
        }
    }
}

fun vibrateTap(context: Context){
    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
        if(Build.BRAND == "realme" || Build.BRAND == "xiaomi"){
            getVibrator(context).vibrate(createOneShot(1,1))
        }else{
            getVibrator(context).vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
        }
    }
}
