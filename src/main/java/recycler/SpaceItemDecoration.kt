package recycler

/** HomeFragment's name for the spacing decoration: left, top, right and bottom pixels around every item. */
typealias SpaceItemDecoration = decoration.GridSpacingDecoration
