// Stand-in for Filament's gltfio FilamentAsset (not served by the registry): a loaded model with
// no entities.
package com.google.android.filament.gltfio

class FilamentAsset {
    val entities: IntArray = IntArray(0)
}
