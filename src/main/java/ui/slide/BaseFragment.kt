package ui.slide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.camera.event.AppEvent
import com.fenredex.paint.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's fragments. The view is the root of [createBinding]; [initView] runs once it
 * exists. A fragment with @Subscribe methods is on the EventBus while its view exists.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
        private set

    val baseActivity: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    protected abstract fun createBinding(): VB

    /** The fragment's layout inflater, under the name the bindings are inflated with. */
    protected val inflater: LayoutInflater
        get() = layoutInflater

    open fun initView() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bus = EventBus.getDefault()
        if (!bus.isRegistered(this) && javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            bus.register(this)
        }
        initView()
    }

    /** Keeps a fragment that registers itself on the EventBus valid when it has no event of its own (as BaseActivity). */
    @Subscribe
    fun eventReceiver(event: AppEvent) {
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
