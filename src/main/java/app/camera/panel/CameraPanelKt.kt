/*
 * Builds the camera editing panels of the Unity-hosted activity. These are the camera list, a
 * per-camera menu, and sub-panels for clipping planes, lens field of view, grid lines and lateral
 * tilt. Each panel inflates a view and wires its controls to send protobuf commands through
 * sendCommand, using the shared selectedCameraIndex as the target camera. It then places the view
 * either in a plane menu on tablets or in currIdleFrameLayout on phones. Replies from Unity are
 * caught by registering a UnityMethodQueue with addMethodQueue for the same method before the
 * request is sent. Sub-panels increase backLevel on entry.
 */
package app.camera.panel

import app.common.getLocalizedString
import app.common.isTablet
import app.camera.event.FlagCountPair
import app.databinding.ToolsBottomRecyclerBinding
import app.ui.adapter.AddTileToolsAdapter
import app.ui.adapter2.IconAdapter
import app.ui.base.BaseListAdapter
import app.common.ToastHelper
import app.ui.binding.PropsPanelBinding
import app.ui.binding.SeekbarPanelBinding
import app.ui.binding.CommonViewSeekbarSelectorBinding
import app.ui.binding.LySelectorPanelBinding
import app.ui.popup.DynamicFunctionPopup
import app.view.animateGone
import app.view.animateVisible
import app.view.dpToPxFloat
import app.paint.floatcontrol.BottomToolbarHelper
import app.paint.floatcontrol.EditMode
import app.paint.floatcontrol.getBackStack
import app.paint.floatcontrol.createRoundedBackground
import app.archive.ArchiveTreeUtils.instance as ArchiveTreeUtils
import com.google.protobuf.Any
import com.fenredex.paint.ui.paint.PanelAnchor
import com.fenredex.paint.ui.paint.PlaneMenuHelper
import com.fenredex.paint.R
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.UnityMethodQueue
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import dalledor.CommandOuterClass.Command
import dalledor.Common
import dalledor.OperationOuterClass.CreateCamera
import dalledor.OperationOuterClass.EditCameraNode
import dalledor.OperationOuterClass.GetCameraNodeList
import dalledor.OperationOuterClass.SelectObject

/**
 * Shows the four-entry menu for the selected camera. With needAnim the back stack is cleared and
 * backLevel reset, so backLevel ends at 1; without it backLevel just grows by one, for example
 * from 2 to 3.
 */
fun UnityActivity.showCameraListPanel(title : String, needAnim: Boolean = false) {
    if (needAnim) {
        getBackStack().clear()
        backLevel = 0
    }
    backLevel++
    var waitProtocolReturn = false

    // The recycler panel is inflated against binding.frameSecond, and data.root is the view that
    // is placed at the end of this function.
    val data = RecyclerPanel.run { createBottomRecycler(this@showCameraListPanel, binding.frameSecond, true) }
    val recycler = data.recyclerView


    // All four items share waitProtocolReturn, so only one GetData request is outstanding at a
    // time. A tap on any item is ignored until the pending reply handler clears the flag, and that
    // handler is the only place it is cleared.
    val items = mutableListOf(
        BaseListAdapter.BottomMenuItem(R.drawable.ico_function_reduced_balance, (getLocalizedString(R.string.LT_CameraTiltSwitch)), null, {
            view ->
            if (waitProtocolReturn == false) {
                // The flag is set before queuing and sending, so a second tap arriving before the
                // reply does nothing.
                waitProtocolReturn = true

                // The handler is queued before the request goes out so the EditCameraNode reply
                // finds it. It reads the canLateralTilt field of the returned node.
                addMethodQueue(
                    Command.Method.EditCameraNode,
                    UnityMethodQueue { cmd ->
                        showLateralTiltPanel(EditCameraNode.parseFrom(cmd!!.details.value).node.canLateralTilt)
                        waitProtocolReturn = false
                    },
                )
                // GetData only asks Unity for the current node of selectedCameraIndex; no value is
                // changed.
                sendCommand(
                    Command.Method.EditCameraNode,
                    Any.pack(
                        EditCameraNode.newBuilder()
                            .setCameraIndex(selectedCameraIndex)
                            .setOperType(EditCameraNode.OperType.GetData)
                            .build(),
                    ),
                )
            }
        }),
        BaseListAdapter.BottomMenuItem(R.drawable.ico_function_copy_range, (getLocalizedString(R.string.LT_Lens)), null, {
            view ->

            if (waitProtocolReturn == false) {
                waitProtocolReturn = true

                // Same request pattern as the tilt item, but the reply's area field becomes the
                // lens panel's starting value.
                addMethodQueue(
                    Command.Method.EditCameraNode,
                    UnityMethodQueue { cmd ->
                        showLensPanel(EditCameraNode.parseFrom(cmd!!.details.value).node.area)
                        waitProtocolReturn = false
                    },
                )
                sendCommand(
                    Command.Method.EditCameraNode,
                    Any.pack(
                        EditCameraNode.newBuilder()
                            .setCameraIndex(selectedCameraIndex)
                            .setOperType(EditCameraNode.OperType.GetData)
                            .build(),
                    ),
                )
            }
        }),
        BaseListAdapter.BottomMenuItem(R.drawable.ico_function_adjust_mask, (getLocalizedString(R.string.LT_GridLines)), null, {
            view ->
            if (waitProtocolReturn == false) {
                waitProtocolReturn = true
                // Same pattern again; the reply's gridState bit field seeds the three grid
                // switches.
                addMethodQueue(
                    Command.Method.EditCameraNode,
                    UnityMethodQueue { cmd ->
                        showGridPanel(EditCameraNode.parseFrom(cmd!!.details.value).node.gridState)
                        waitProtocolReturn = false
                    },
                )
                sendCommand(
                    Command.Method.EditCameraNode,
                    Any.pack(
                        EditCameraNode.newBuilder()
                            .setCameraIndex(selectedCameraIndex)
                            .setOperType(EditCameraNode.OperType.GetData)
                            .build(),
                    ),
                )
            }
        }),
        BaseListAdapter.BottomMenuItem(R.drawable.ico_function_bend, (getLocalizedString(R.string.LT_Clipping)), null, {
            view ->
            if (waitProtocolReturn == false) {
                waitProtocolReturn = true

                addMethodQueue(
                    Command.Method.EditCameraNode,
                    UnityMethodQueue { cmd ->
                        val node = EditCameraNode.parseFrom(cmd!!.details.value).node
                        // The whole node is passed because the clipping panel reads near, far and
                        // cullDistance from it.
                        showClipRangePanel(node)
                        waitProtocolReturn = false
                    },
                )
                sendCommand(
                    Command.Method.EditCameraNode,
                    Any.pack(
                        EditCameraNode.newBuilder()
                            .setCameraIndex(selectedCameraIndex)
                            .setOperType(EditCameraNode.OperType.GetData)
                            .build(),
                    ),
                )
            }
        })
    )

    // Items appear in the order of the list above.
    recycler.adapter = IconAdapter(activity, items.toTypedArray())

    // On tablets the panel goes into a plane menu anchored at TopRcy with the caller's title.
    if (isTablet()) {
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor   = PanelAnchor.TopRcy,
            content  = data.root,
            titleText  = title,
        )

    } else {
        if (needAnim) {
            // With animation, the bottom toolbar switches first and the panel is added only in the
            // completion callback.
            BottomToolbarHelper.switchToTargetBottomActionDefault(this, 0, 0, EditMode.Camera, false, true, null, null, {
                currIdleFrameLayout.addView(data.root)
                refreshIdleLayout()
            }, 0x13, null)
        } else {
            // Without animation, whatever the idle layout held is replaced at once.
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(data.root)
            refreshIdleLayout()
        }
    }
}

/**
 * Maps the node's near, far and cullDistance onto three sliders scaled by 100. For example, near
 * 0.3 shows as 30, and moving the slider to 45 sends 0.45. isInit keeps the callbacks from sending
 * while the panel is still being set up.
 */
fun UnityActivity.showClipRangePanel(cameraNode: Common.CameraNode) {
    backLevel++
    var isInit = true

    val binding = SeekbarPanelBinding.inflate(LayoutInflater.from(activity), this.binding.frameSecond, false)

    binding.sliderThree.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )
    binding.sliderTwo.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )
    binding.sliderOne.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    // With a 1..100 range, the smallest value that can be sent is 1 / 100 = 0.01.
    binding.sliderThree.range = 1f..100f
    binding.sliderTwo.range = 1f..100f
    binding.sliderOne.range = 1f..100f

    // Initial progress is set before the callbacks are attached, and isInit stays true until the
    // panel has been placed.
    binding.sliderThree.setProgressAnimated(cameraNode.near * 100f)
    binding.sliderTwo.setProgressAnimated(cameraNode.far * 100f)
    binding.sliderOne.setProgressAnimated(cameraNode.cullDistance * 100f)

    // sliderThree drives the near plane, sliderTwo the far plane and sliderOne the cull distance.
    // Each sends the slider value divided by 100.
    binding.sliderThree.onValueChangeCallback = { it ->
        if (!isInit) {
            sendCommand(
                Command.Method.EditCameraNode,
                Any.pack(
                    EditCameraNode.newBuilder()
                        .setCameraIndex(selectedCameraIndex)
                        .setOperType(EditCameraNode.OperType.SetNearPlan)
                        .setOptValue(it / 100f)
                        .build(),
                ),
            )
        }
    }

    binding.sliderTwo.onValueChangeCallback = { it ->
        if (!isInit) {
            sendCommand(
                Command.Method.EditCameraNode,
                Any.pack(
                    EditCameraNode.newBuilder()
                        .setCameraIndex(selectedCameraIndex)
                        .setOperType(EditCameraNode.OperType.SetFarPlan)
                        .setOptValue(it / 100f)
                        .build(),
                ),
            )
        }
    }

    binding.sliderOne.onValueChangeCallback = { it ->
        if (!isInit) {
            sendCommand(
                Command.Method.EditCameraNode,
                Any.pack(
                    EditCameraNode.newBuilder()
                        .setCameraIndex(selectedCameraIndex)
                        .setOperType(EditCameraNode.OperType.SetCullDistance)
                        .setOptValue(it / 100f)
                        .build(),
                ),
            )
        }
    }

    if (isTablet()) {
        PlaneMenuHelper.preparePanel(this, binding.root)
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor = PanelAnchor.TopView,
            content = binding.root,
            titleText = getLocalizedString(R.string.LT_Clipping),
        )
        // On tablets, edits are allowed as soon as the plane menu has been added.
        isInit = false

    } else {

        currIdleFrameLayout.removeAllViews()
        currIdleFrameLayout.addView(binding.root)
        // On phones, isInit is cleared only after the bottom frame switch finishes, so slider
        // movement during the switch is not sent.
        showBottomLayout(afterSwitchBottomFrame = {
            isInit = false
        })
    }
}

/**
 * Does nothing unless the recycler already has an AddTileToolsAdapter. The reply handler is queued before
 * the request goes out.
 */
private fun refreshCameraList(bottomRecycler: ToolsBottomRecyclerBinding, activity: UnityActivity) {
    val adapter = bottomRecycler.recyclerView.adapter
    if (adapter == null || adapter !is AddTileToolsAdapter) {
        return
    }

    // 从Unity获取相机列表并更新适配器
    activity.addMethodQueue(Command.Method.GetCameraNodeList, UnityMethodQueue(null, null) { cmd ->
        if (cmd != null) {
            // The reply lists every camera node. Each kept entry becomes a ToolsAddData whose flag
            // is the camera index.
            val result = GetCameraNodeList.parseFrom(cmd.details.value)
            val list = mutableListOf<AddTileToolsAdapter.ToolsAddData>()
            result.nodeListList.forEach {
                val index = it.cameraIndex
                if (index == 0) {
                    // 索引为 0 的相机不显示在列表中
                } else {
                    // The label is the part of the name after the first underscore, formatted into
                    // LT_CameraName; "c_3" gives "3". When there is no underscore, indexOf returns
                    // -1, drop(0) keeps the whole name.
                    list.add(
                        AddTileToolsAdapter.ToolsAddData(
                            "",
                            String.format(activity.getString(R.string.LT_CameraName), it.name.drop(it.name.indexOf("_") + 1)),
                            100,
                            index,
                        ),
                    )
                }
            }
            // Sorting by flag orders the list by camera index, so indices 4, 2, 7 are shown as 2,
            // 4, 7.
            list.sortBy {
                it.flag as Int
            }
            adapter.setItems(*list.toTypedArray())
            // 默认选中相机
            val position = adapter.allItems.indexOfFirst { it.flag == activity.selectedCameraIndex }
            // One is added to the found position. When no item matches, indexOfFirst returns -1
            // and selectPosition receives 0.
            adapter.selectPosition(position + 1)
        } else {
            // A null reply is treated as a timeout and only a toast is shown; the adapter keeps
            // its old items.
            ToastHelper.getInstance().showText(getLocalizedString(R.string.LT_ConnectionTimeout))
        }
    })
    // An empty GetCameraNodeList message is enough to request the full list.
    activity.sendCommand(Command.Method.GetCameraNodeList, Any.pack(GetCameraNodeList.getDefaultInstance()))
}

/**
 * Shows the camera list with an add button. Adapter callbacks create a camera, switch the selected
 * camera and open a rename, copy and delete popup. The list reloads each time the panel is
 * attached, and FlagCountPair events are handled only while it stays attached.
 */
fun UnityActivity.showCameraPanel() {

    val data = RecyclerPanel.run { createBottomRecycler(this@showCameraPanel, this@showCameraPanel.binding.frameSecond, false) }
    data.recyclerView.tag = "CameraInfoRecycler"

    val recycler = data.recyclerView

    val adapter = AddTileToolsAdapter(this)
    adapter.setHasAddButton(true)
    adapter.setListener(object : AddTileToolsAdapter.DefaultToolsListener() {

        // A new camera is created as a non-target camera, and the list request is sent right after
        // the create command.
        override fun onAddClicked() {
            super.onAddClicked()
            // 先创建相机
            this@showCameraPanel.sendCommand(
                Command.Method.CreateCamera,
                CreateCamera.newBuilder()
                    .setIsTargetCamera(false)
                    .build(),
            )

            // 再更新列表
            refreshCameraList(data, this@showCameraPanel)
        }

        // The item's flag is converted to an Int through its string form. A position outside
        // allItems gives null, and nothing happens.
        override fun onSelectionChanged(position: Int, selected: Boolean) {
            val data = adapter.allItems.getOrNull(position)
            val cameraIndex = data?.flag?.toString()?.toIntOrNull()
            // 当前已选中的相机不需要重复设置
            if (cameraIndex != null && this@showCameraPanel.selectedCameraIndex == cameraIndex) return

            cameraIndex?.let {

                // The scene snapshot is used to find the node named "c_" plus the index with type
                // Camera; index 3 looks for "c_3". The number of Camera nodes in the whole tree is
                // counted for the delete button.
                UnityCommandHandler.requestSceneSnapshot(this@showCameraPanel, false) { snapshot ->

                    val theNodeInfo = ArchiveTreeUtils.flattenNodes(snapshot.root).firstOrNull { n2 ->
                        n2.name == "c_${cameraIndex}" && n2.type == Common.NodeType.Camera
                    }

                    val count = ArchiveTreeUtils.countMatches(
                        snapshot.root,
                    ) { node ->
                        node.type == Common.NodeType.Camera
                    }
                    // If no matching node exists, no SelectObject is sent and the delete button is
                    // left unchanged.
                    theNodeInfo?.let {
                        // 设置选中相机
                        this@showCameraPanel.addMethodQueue(
                            Command.Method.SelectObject,
                            UnityMethodQueue { cmd ->
                                updateDeleteButton(count, this@showCameraPanel, cmd)
                            },
                        )
                        this@showCameraPanel.sendCommand(
                            Command.Method.SelectObject,
                            SelectObject.newBuilder()
                                .setObject(it.index)
                                .build(),
                        )
                    }
                }

                // selectedCameraIndex changes right away, before the snapshot reply, so edit
                // commands sent after the tap already target the new camera.
                this@showCameraPanel.selectedCameraIndex = it
            }
        }

        override fun onItemSelected(v: View, data: AddTileToolsAdapter.ToolsAddData, position: Int) {
            // Rename opens the camera menu with the item's name as title. Copy and Delete click
            // views tagged "copy_camera" and "delete_camera" in linearFourth. When
            // adapter.itemCount is 2, Delete is given null instead of an action.
            DynamicFunctionPopup(
                adapter.context,
                true,
                true,
                arrayOf(
                    DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.LT_ArchiveRename), { _ ->
                        this@showCameraPanel.showCameraListPanel(data.name)
                    }),
                    DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.LT_Copy), { _ ->
                      this@showCameraPanel.binding.linearFourth.findViewWithTag<View>("copy_camera")?.callOnClick()
                    }),
                    DynamicFunctionPopup.DynamicFunctionData(
                        getLocalizedString(R.string.LT_Delete),
                        if (adapter.itemCount == 2) {
                            null
                        } else {
                            {
                                this@showCameraPanel.binding.linearFourth.findViewWithTag<View>("delete_camera")?.callOnClick()
                            }
                        },
                    ),
                ),
            ).showAtAnchor(v)
        }

        // With a Camera-node total of 2 or fewer the delete view is dimmed to 0.55 alpha and
        // disabled; with 3 or more it is restored. A missing view is skipped.
        private fun updateDeleteButton(total: Int, activity: UnityActivity, cmd: Command?) {
            val deleteView = activity.binding.linearFourth.findViewWithTag<View>("delete_camera")

            if (total <= 2) {
                deleteView?.let {
                    it.alpha = 0.55f
                    it.isEnabled = false
                }
            } else {
                deleteView?.alpha = 1f
                deleteView?.isEnabled = true
            }
        }
    })

    recycler.adapter = adapter

    // The listener object itself is registered with EventBus, so refreshCamera receives events
    // only between attach and detach.
    data.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            refreshCameraList(data, this@showCameraPanel)
            EventBus.getDefault().register(this)
        }

        override fun onViewDetachedFromWindow(v: View) {
            EventBus.getDefault().unregister(this)
        }

        // count carries the camera index to select. With flag false the matching item is selected
        // at once. With flag true the selection waits for the next camera list reply, and the list
        // is refreshed at the start of this method.
        @Subscribe
        fun refreshCamera(event: FlagCountPair) {
            // Runs before the select handler below is queued, so the list reply updates the
            // adapter first. refreshCameraList then sends the list request.
            if (event.flag == true) {
                refreshCameraList(data, this@showCameraPanel)
            }

            // A null count means the event only triggers the optional list refresh.
            if (event.count != null) {
                if (event.flag == false) {
                    val adapter = data.recyclerView.adapter
                    if (adapter == null || adapter !is AddTileToolsAdapter) {
                        return
                    }
                    // displayItems positions are shifted by one when an add button exists, so a
                    // match at index 2 selects position 3. When nothing matches, the selection is
                    // left alone.
                    val index = adapter.displayItems.indexOfFirst { item ->
                        item.flag == event.count
                    }

                    if (index != -1) {
                        adapter.selectPosition(index + if (adapter.hasAddButton) 1 else 0)
                    }
                } else {
                    // This handler runs on the next GetCameraNodeList reply, after the handler
                    // that refreshCameraList queued above has reloaded the items.
                    this@showCameraPanel.addMethodQueue(Command.Method.GetCameraNodeList, UnityMethodQueue { cmd ->
                        val adapter = data.recyclerView.adapter
                        if (adapter != null && adapter is AddTileToolsAdapter) {
                            val index = adapter.displayItems.indexOfFirst { item ->
                                item.flag == event.count
                            }

                            if (index != -1) {
                                adapter.selectPosition(index + if (adapter.hasAddButton) 1 else 0)
                            }
                        }
                    })
                }
            }
        }
    })

    if (isTablet()) {

        // MainScope dispatches on the main thread, so this body starts after addPlaneMenu has
        // returned. It hides the already placed panel, waits 300 ms, then fades it in over 200 ms.
        MainScope().launch {
            data.root.animateGone()
            delay(300)

            data.root.animateVisible(200L)
        }
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor   = PanelAnchor.TopRcy,
            content  = data.root,
            titleText  = getLocalizedString(R.string.LT_Camera),
        )
    } else {

        // On phones, the list replaces the idle layout's content without animation.
        this.currIdleFrameLayout.removeAllViews()
        this.currIdleFrameLayout.addView(data.root)
        this.refreshIdleLayout()
    }
}

/**
 * Shows three switches bound to bits 0, 1 and 2 of the camera's grid state. Every toggle sends the
 * whole bit field, not just the changed bit.
 */
fun UnityActivity.showGridPanel(gridState: Int) {
    backLevel++
    val binding = PropsPanelBinding.inflate(LayoutInflater.from(activity), this.binding.frameSecond, false)

    binding.propsLayout1.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    binding.propsLayout2.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    binding.propsLayout3.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    // The parameter is copied into a var so each toggle starts from the result of earlier toggles.
    // Otherwise a second toggle would send a value without the first change.
    var gridState = gridState

    binding.propsLayout1.setupProps(ArchiveTreeUtils.isBitSet(gridState, 0)) { isEnabled ->
        gridState = ArchiveTreeUtils.updateBit(gridState, 0, isEnabled)
        // The combined integer state is sent as a float through sendGridState.
        sendGridState(gridState.toFloat())
    }

    binding.propsLayout2.setupProps(ArchiveTreeUtils.isBitSet(gridState, 1)) { isEnabled ->
        gridState = ArchiveTreeUtils.updateBit(gridState, 1, isEnabled)
        sendGridState(gridState.toFloat())
    }

    binding.propsLayout3.setupProps(ArchiveTreeUtils.isBitSet(gridState, 2)) { isEnabled ->
        gridState = ArchiveTreeUtils.updateBit(gridState, 2, isEnabled)
        sendGridState(gridState.toFloat())
    }

    if (isTablet()) {
        PlaneMenuHelper.preparePanel(this, binding.root)
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor   = PanelAnchor.TopView,
            content  = binding.root,
            titleText  = getLocalizedString(R.string.LT_GridLines),
        )
    } else {

        this.currIdleFrameLayout.removeAllViews()
        this.currIdleFrameLayout.addView(binding.root)
        this.refreshIdleLayout()
    }
}

// 将网格线的位状态发送给 Unity
private fun UnityActivity.sendGridState(gridState: Float) {
    // optValue is a float, so the integer bit field travels as a float, for example 5 as 5.0f.
    sendCommand(
        Command.Method.EditCameraNode,
        Any.pack(
            EditCameraNode.newBuilder()
                .setCameraIndex(selectedCameraIndex)
                .setOperType(EditCameraNode.OperType.SetGridState)
                .setOptValue(gridState)
                .build(),
        ),
    )
}

/**
 * Shows a seekbar for lens field of view, starting from the reply's area value. A command is sent
 * only when the rounded value changes.
 */
fun UnityActivity.showLensPanel(area: Float) {
    backLevel++
    val binding = CommonViewSeekbarSelectorBinding.inflate(LayoutInflater.from(activity), this.binding.frameSecond, false)

    binding.selector.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    binding.selector.setTitle(getLocalizedString(R.string.LT_LensRange))

    val progressToUse = area
    binding.seekbarValue.seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.scaleRound = 0
    binding.seekbarValue.setProgressAnimated(progressToUse, false)

    // lFov holds the last rounded value, starting from the initial area. For area 45.2 it starts
    // at 45; dragging to 45.4 sends nothing, and 45.6 sends 46.0.
    var lFov = progressToUse.roundToInt()

    binding.seekbarValue.onValueChangeCallback = { progress ->
        val newlFov = progress.roundToInt()
        if (newlFov != lFov) {

            lFov = newlFov
            sendCommand(
                Command.Method.EditCameraNode,
                Any.pack(
                    EditCameraNode.newBuilder()
                        .setCameraIndex(selectedCameraIndex)
                        .setOperType(EditCameraNode.OperType.SetLensFov)
                        .setOptValue(newlFov.toFloat())
                        .build(),
                ),
            )
        }
    }

    if (isTablet()) {
        // preparePanel runs on the view before it is handed to the plane menu, as in the other
        // sub-panels.
        PlaneMenuHelper.preparePanel(this, binding.root)
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor   = PanelAnchor.TopView,
            content  = binding.root,
            titleText  = getLocalizedString(R.string.LT_Lens),
        )
    } else {

        this.currIdleFrameLayout.removeAllViews()
        this.currIdleFrameLayout.addView(binding.root)
        this.refreshIdleLayout()
    }
}

/**
 * Shows one switch that starts from canLateralTilt. Each change sends SetCanLateralTilt with the
 * checked state in optBool.
 */
fun UnityActivity.showLateralTiltPanel(canLateralTilt: Boolean) {
    backLevel++
    val binding = LySelectorPanelBinding.inflate(LayoutInflater.from(activity), this.binding.frameSecond, false)

    binding.selector.background = createRoundedBackground(
        radius = dpToPxFloat(14F, activity)
    )

    binding.selector.setTitle(getLocalizedString(R.string.LT_PanTilt))

    binding.propsFrame.setupProps(canLateralTilt) { isChecked ->
        sendCommand(
            Command.Method.EditCameraNode,
            Any.pack(
                EditCameraNode.newBuilder()
                    .setCameraIndex(selectedCameraIndex)
                    .setOperType(EditCameraNode.OperType.SetCanLateralTilt)
                    .setOptBool(isChecked)
                    .build(),
            ),
        )
    }

    if (isTablet()) {
        PlaneMenuHelper.preparePanel(this, binding.root)
        PlaneMenuHelper.addPlaneMenu(
            activity = this,
            editMode = EditMode.Camera,
            anchor   = PanelAnchor.TopView,
            content  = binding.root,
            titleText  = getLocalizedString(R.string.LT_CameraTiltSwitch),
        )
    } else {

        // On phones, the switch panel replaces the idle layout's content, as in the other
        // sub-panels.
        this.currIdleFrameLayout.removeAllViews()
        this.currIdleFrameLayout.addView(binding.root)
        this.refreshIdleLayout()
    }
}
