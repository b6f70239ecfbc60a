package app.camera.event

import com.renlefen.data.PaintBrushModel

/** A brush's icon or values changed: the brush picker redraws its row. */
class BrushIconChangedEvent(val brush: PaintBrushModel)
