/*
 * Holds one named channel's float setting: its allowed range, its start value, an enable flag, two
 * type tags, and a formatter that turns a value into display text.
 */
package com.renlefen.data.unity

data class ChannelBoxData(val channelName: String,
                          val limitRange: ClosedFloatingPointRange<Float>,
                          val initValue: Float,
                          var value: Float = initValue,
                          val isEnable: Boolean,
                          val channelBoxDataType: ChannelBoxDataType = ChannelBoxDataType.VALUE,
                          val channelPropType: ChannelBoxPropType = ChannelBoxPropType.UNDEFINED,
                          val getValueDisplay : (Float) -> String = { it.toString() } )
