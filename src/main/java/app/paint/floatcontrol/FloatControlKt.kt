@file:JvmName("FloatControlKt")

package app.paint.floatcontrol

import dalledor.OperationOuterClass

/** Gizmo mode the 3D engine last reported (move, rotate or scale), mirrored by the top toolbar icons. */
var sublineOptMode: OperationOuterClass.SetSublineOptMode.OptMode = OperationOuterClass.SetSublineOptMode.OptMode.Move
