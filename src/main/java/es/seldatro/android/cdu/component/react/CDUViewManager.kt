/*
 * React Native view manager for SeldatroCDUView, a bare FrameLayout that hosts a native fragment.
 * JS props (colors, tokens, backend URL, user id, logo, size and position) are stored on the
 * manager itself, so every view of this type shares the last values set. The "create" command
 * carries the id of a container view. It starts a per-frame loop that sizes that container from
 * the style props, builds a ThemeConfig from the stored props, replaces the shared AppEnvironment
 * when that config changed, and commits a FragmentContenedor into the container. Props, tokens in
 * particular, must arrive before create.
 */
package es.seldatro.android.cdu.component.react

import android.graphics.Color
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.zalrozo.config.InicializacionCDU
import app.zalrozo.config.ResourcesUXXI
import app.zalrozo.config.SesionUXXI
import app.zalrozo.config.ThemeConfig
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.annotations.ReactPropGroup
import es.seldatro.android.cdu.component.ui.AppEnvironment
import es.seldatro.android.cdu.component.ui.FragmentContenedor
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.WeakHashMap

class CDUViewManager(val callerContext: ReactApplicationContext) : ViewGroupManager<FrameLayout>() {

    /**
     * JS dispatches "create". receiveCommand parses the command id string back to an Int, so this
     * value must stay 1 to match its when branch.
     */
    override fun getCommandsMap(): MutableMap<String, Int> {
        return MapBuilder.of("create", COMMAND_CREATE)
    }

    companion object {
        const val VIEW_NAME = "SeldatroCDUView"
        const val COMMAND_CREATE = 1
        const val TAG = "CDUViewManager"
    }

    /**
     * Last prop values from JS. Nothing reads them until create builds the ThemeConfig, except the
     * four layout fields. Colors stay 0 until set.
     */
    var propMoreInfoURL: String? = null
    var propTokens: ArrayList<String>? = null
    var propUrlBackend: String? = null
    var propUserId: String? = null
    var propUniversityLogo: String? = null
    var propBackgroundColor: Int = 0
    var propGeneral1Color: Int = 0
    var propGeneral2Color: Int = 0
    var propGeneral3Color: Int = 0
    var propPrimaryColor: Int = 0
    var propSecundaryColor: Int = 0
    var propTerciaryColor: Int = 0
    var propStatusGreenColor: Int = 0
    var propWhiteColor: Int = 0
    /**
     * Read on every frame by manuallyLayoutChildren, so a change applies on the next frame without
     * another create.
     */
    var propWidth: Int = 0
    var propHeight: Int = 0
    var propTop: Int = 0
    var propLeft: Int = 0

    /**
     * One frame callback per container. The weak keys let a dropped container leave the map. A
     * second create on the same container finds its entry and starts no second loop.
     */
    private val layoutLoops = WeakHashMap<View, Choreographer.FrameCallback>()

    @ReactProp(name = "primaryColor")
    fun setPrimaryColor(view: FrameLayout, color: String) {
        // Color.parseColor throws IllegalArgumentException on an unrecognised string, and that
        // exception leaves this setter. A valid value such as "#FF0000" yields 0xFFFF0000.
        propPrimaryColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "secondaryColor")
    fun setSecundaryColor(view: FrameLayout, color: String) {
        propSecundaryColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "terciaryColor")
    fun setTerciaryColor(view: FrameLayout, color: String) {
        propTerciaryColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "general1Color")
    fun setGeneral1Color(view: FrameLayout, color: String) {
        propGeneral1Color = parseColorRGBHex(color)
    }

    @ReactProp(name = "general2Color")
    fun setGeneral2Color(view: FrameLayout, color: String) {
        propGeneral2Color = parseColorRGBHex(color)
    }

    @ReactProp(name = "general3Color")
    fun setGeneral3Color(view: FrameLayout, color: String) {
        propGeneral3Color = parseColorRGBHex(color)
    }

    @ReactProp(name = "whiteColor")
    fun setWhiteColor(view: FrameLayout, color: String) {
        propWhiteColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "statusGreenColor")
    fun setStatusGreenColor(view: FrameLayout, color: String) {
        propStatusGreenColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "colorBackground")
    fun setBackgroundColor(view: FrameLayout, color: String) {
        propBackgroundColor = parseColorRGBHex(color)
    }

    @ReactProp(name = "urlBackend")
    fun setUrlBackend(view: FrameLayout, urlBackend: String) {
        propUrlBackend = urlBackend
    }

    @ReactProp(name = "tokens")
    fun setTokens(view: FrameLayout, array: ReadableArray) {
        // Each entry is turned into text with toString. Numbers from JS arrive as Double, so 5
        // becomes "5.0".
        val list = ArrayList<String>()
        array.toArrayList().forEach {
            list.add(it.toString())
        }
        propTokens = list
    }

    @ReactProp(name = "userId")
    fun setUserId(view: FrameLayout, userId: String) {
        propUserId = userId
    }

    @ReactProp(name = "moreInfoUrl")
    fun setMoreInfoUrl(view: FrameLayout, moreInfoUrl: String) {
        propMoreInfoURL = moreInfoUrl
    }

    @ReactPropGroup(names = ["width", "height", "left", "top"], customType = "Style")
    fun setStyle(view: FrameLayout?, index: Int, value: Int) {
        // The index is the position in the names array, so the order width, height, left, top must
        // match the names list. Any other index is ignored.
        when (index) {
            0 -> propWidth = value;     // WIDTH
            1 -> propHeight = value;    // HEIGHT
            2 -> propLeft = value;      // LEFT
            3 -> propTop = value;       // TOP
        }
    }

    @ReactProp(name = "universityLogo")
    fun setUniversityLogo(view: FrameLayout, universityLogo: String) {
        propUniversityLogo = universityLogo
    }

    override fun getName(): String {
        return VIEW_NAME
    }

    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        // Only an empty container. Its content appears when create commits the fragment into a
        // child view.
        return FrameLayout(reactContext)
    }

    /**
     * Convierte un color como '#FF0000' a su Int correspondiente para ser usado para la construccion de colores
     * @param colorRGBHex Color para convertir
     * @return En formato Int
     */
    private fun parseColorRGBHex(colorRGBHex: String): Int {
        return Color.parseColor(colorRGBHex)
    }

    private fun createFragment(root: FrameLayout, viewId: Int) {
        // findViewById searches root and its descendants. The cast throws if the id is not found
        // or is not a ViewGroup.
        val parentContainer = root.findViewById<View>(viewId) as ViewGroup
        setupLayout(parentContainer)

        // Built from whatever props are stored at this moment. Props set after create do not reach
        // the environment until create runs again.
        val integrationData: ThemeConfig = crearDatosIntegracion()

        // Se crea de nuevo el entorno si no existe o si han cambiado los datos de integración
        val cduInitialization = InicializacionCDU(callerContext, integrationData)

        // An existing environment is reused when its config equals the new integration data.
        // Otherwise, or when none exists, a new one replaces it for all users of
        // AppEnvironment.instance.
        if (AppEnvironment.instance == null || AppEnvironment.instance?.config != cduInitialization.integrationData) {
            synchronized(AppEnvironment) {
                AppEnvironment.instance = AppEnvironment(cduInitialization)
            }
        }
        // This root is the fragment and shadows the FrameLayout parameter of the same name.
        val root = FragmentContenedor().apply {
            reactContext = callerContext
        }
        mostrarFragmentoInicial(viewId, root)

    }

    private fun crearDatosIntegracion(): ThemeConfig {
        val resources = ResourcesUXXI(
            propPrimaryColor, propSecundaryColor, propTerciaryColor, propGeneral1Color,
            propGeneral2Color, propGeneral3Color, propWhiteColor, propStatusGreenColor,
            propBackgroundColor, propMoreInfoURL, propUniversityLogo
        )
        var tokens = ""
        // propTokens must be set before create, or the !! throws. Empty entries are skipped, the
        // others joined with '&'; if all are empty the token stays empty.
        propTokens!!.forEach {
            // With tokens ["", "x", "", "y"], the result is "x" after the second entry and "x&y"
            // at the end.
            if (it != "" && tokens == "")
                tokens = it
            else if (it != "")
                tokens += "&${it}"
        }
        val session = SesionUXXI(urlBackend = propUrlBackend, token = tokens, userId = propUserId)
        return ThemeConfig(session = session, resources = resources)
    }

    /**
     * Nothing happens when there is no current activity. A current activity that is not a
     * FragmentActivity makes the cast throw. replace removes any fragment already in the
     * container, and commitNow runs the transaction before returning. The tag is the container id
     * as text.
     */
    private fun mostrarFragmentoInicial(viewId: Int, root: FragmentContenedor) {
        (callerContext.currentActivity as FragmentActivity?)?.let { activity ->
            activity.supportFragmentManager.beginTransaction()
                .replace(viewId, root, viewId.toString())
                .commitNow()
        }
    }

    /**
     * args must be non-null and hold the container id at index 0, for every command. A non-numeric
     * commandId throws NumberFormatException. Only 1 has an effect.
     */
    override fun receiveCommand(root: FrameLayout, commandId: String, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)

        val viewId = args!!.getInt(0)
        when(Integer.parseInt(commandId)) {
            1 -> {
                createFragment(root, viewId)
            }

        }
    }

    /**
     * Layout the child manually given the props from JS.
     */
    fun manuallyLayoutChildren(view: View) {
        // Get the layout props that were passed down
        val width = propWidth
        val height = propHeight
        val left = propLeft
        val top = propTop
        // EXACTLY forces the given size. With width 300, height 200, left 10 and top 20, the view
        // is measured 300x200 and laid out at (10, 20, 310, 220). Unset props give 0x0 at the
        // origin.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        // Measure the view with the exact size provided from JS.
        view.measure(widthSpec, heightSpec)

        // Layout the child with the parameters provided from JS.
        view.layout(left, top, left + width, top + height)
    }

    private fun setupLayout(view: View) {
        // The callback reposts itself while the view is attached, so layout reruns every frame and
        // picks up prop changes.
        if (layoutLoops.containsKey(view)) return
        // The callback holds the view only weakly, so the loop does not keep a removed view alive.
        val viewRef = WeakReference(view)
        val callback = object : Choreographer.FrameCallback {
            override fun doFrame(frameTimeNanos: Long) {
                // Returning without reposting ends the loop. The attach listener starts it again
                // if the view comes back.
                val target = viewRef.get() ?: return
                if (!target.isAttachedToWindow) return
                manuallyLayoutChildren(target)
                // Tells global-layout listeners that the manual layout just changed bounds.
                target.viewTreeObserver.dispatchOnGlobalLayout()
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
        // Stored before any posting, so a repeated setupLayout call on this view returns early.
        layoutLoops[view] = callback
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removing first keeps the callback from being queued twice when it is still
                // pending from an earlier post.
                Choreographer.getInstance().removeFrameCallback(callback)
                Choreographer.getInstance().postFrameCallback(callback)
            }

            override fun onViewDetachedFromWindow(v: View) {
                Choreographer.getInstance().removeFrameCallback(callback)
            }
        })
        // A view that is already attached gets no attach event, so the loop has to be started
        // here.
        if (view.isAttachedToWindow) {
            Choreographer.getInstance().postFrameCallback(callback)
        }
    }


}
