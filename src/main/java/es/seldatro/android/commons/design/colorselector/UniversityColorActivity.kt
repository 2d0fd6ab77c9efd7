/*
 * Lists universities and their primary colors, read from a bundled JSON asset. When one is tapped,
 * it stores that color in the shared CommonsBase.colorProvider under the ColorType named by the
 * launching intent, then closes. Loading and parsing run once in onCreate. The click callback
 * comes from UniversityColorAdapter, which passes the already parsed color as an Int.
 */
package es.seldatro.android.commons.design.colorselector

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.ColorProvider
import es.seldatro.android.commons.utils.databinding.ActivitySelectorColorBinding
import org.json.JSONArray
import timber.log.Timber
import java.io.IOException

/** Activity para seleccionar el color de una universidad y aplicarlo al tipo de color recibido. */
class UniversityColorActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelectorColorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectorColorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val jsonData = loadJSONFromAsset()
        val universities = parseUniversityColors(jsonData)

        val adapter =
            UniversityColorAdapter(universities) { color ->
                val colorType =
                    ColorType.fromString(intent.getStringExtra(ColorType.BUNDLE_COLOR_TYPE_KEY))
                val colorProvider = CommonsBase.colorProvider ?: ColorProvider()
                // Stored before the when, so the assignments below change the shared instance;
                // with an unknown type, a new provider is still stored with no color set.
                CommonsBase.colorProvider = colorProvider
                when (colorType) {
                    ColorType.PRIMARY -> colorProvider.colorPrimary = color
                    ColorType.SECONDARY -> colorProvider.colorSecondary = color
                    ColorType.TERTIARY -> colorProvider.colorTertiary = color
                    ColorType.TEXT_ON_PRIMARY -> colorProvider.textColorOnPrimary = color
                    ColorType.TEXT_ON_SECONDARY -> colorProvider.textColorOnSecondary = color
                    ColorType.DARK_MODE -> colorProvider.darkModeBaseColor = color
                    else -> Timber.e("Color incorrecto recibido por bundle")
                }
                // Closing returns to the settings screen, whose onResume redraws the swatches with
                // the new color.
                finish()
            }

        binding.colorRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.colorRecyclerView.adapter = adapter
    }

    /** Carga el archivo JSON de universidades desde la carpeta `assets`. */
    private fun loadJSONFromAsset(): String? =
        try {
            var json: String?
            assets.open("universities_colors.json").bufferedReader().use { json = it.readText() }
            json
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }

    /**
     * Parsea el contenido JSON y devuelve una lista de objetos [University].
     * @param json Contenido JSON en bruto con los datos de las universidades.
     */
    private fun parseUniversityColors(json: String?): List<University> {
        val universities = mutableListOf<University>()
        val jsonArray = JSONArray(json)
        for (i in 0 until jsonArray.length()) {
            val universityObj = jsonArray.getJSONObject(i)
            // getString throws JSONException when the key is absent, while optString falls back to
            // an empty string, which the adapter draws in its fallback color; for example
            // {"universidad":"A"} gives University("A", "").
            val name = universityObj.getString("universidad")
            val primaryColor = universityObj.optString("primaryColor", "")
            universities.add(University(name, primaryColor))
        }
        return universities
    }
}
