/*
 * Shows the current theme colors and dark-mode flags as editable controls. It reads them from the
 * shared CommonsBase.colorProvider and falls back to bundled color resources when the provider or
 * one of its fields is null. Each color swatch opens UniversityColorActivity with the matching
 * ColorType key, and the color picked there is written into that same shared provider. The
 * checkboxes write straight into the provider, creating it on first use, and the reset button
 * clears it. All drawing and listener setup happen in configureButtons, which runs again on every
 * resume so changes made in the picker show on return.
 */
package es.seldatro.android.commons.design

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import es.seldatro.android.commons.core.CommonsBase
import es.seldatro.android.commons.core.interfaces.ColorProvider
import es.seldatro.android.commons.design.colorselector.ColorType
import es.seldatro.android.commons.design.colorselector.UniversityColorActivity
import es.seldatro.android.commons.utils.R
import es.seldatro.android.commons.utils.databinding.ActivityDesignSettingsBinding

class DesignSettingsActivity : AppCompatActivity() {
    /**
     * Set in onCreate, which runs before onResume, so configureButtons can always use it.
     */
    private lateinit var binding: ActivityDesignSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDesignSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Runs here rather than in onCreate so the swatches redraw after UniversityColorActivity
        // finishes and has changed the shared provider.
        configureButtons()
    }

    private fun configureButtons() {
        // Read once per call; a null provider makes every value below take its resource default.
        val retrievedColor = CommonsBase.colorProvider

        val primaryColor = retrievedColor?.colorPrimary
            ?: ContextCompat.getColor(this, R.color.dioid_base_primary)
        val secondaryColor = retrievedColor?.colorSecondary
            ?: ContextCompat.getColor(this, R.color.dioid_base_secundary)
        val tertiaryColor = retrievedColor?.colorTertiary
            ?: ContextCompat.getColor(this, R.color.dioid_base_tertiary)
        val textColorOnPrimary = retrievedColor?.textColorOnPrimary
            ?: ContextCompat.getColor(this, R.color.dioid_text_on_primary)
        val textColorOnSecondary = retrievedColor?.textColorOnSecondary
            ?: ContextCompat.getColor(this, R.color.dioid_text_on_secundary)
        val darkModeColor = retrievedColor?.darkModeBaseColor ?: ContextCompat.getColor(this, R.color.aqua)
        // Left nullable so a missing provider shows as unchecked at the assignments below.
        val darkModeEnabled = retrievedColor?.isDarkModeEnabled
        val forceDarkMode = retrievedColor?.isForceDarkMode

        binding.primaryColorButton.setBackgroundColor(primaryColor)
        binding.secondaryColorButton.setBackgroundColor(secondaryColor)
        binding.tertiaryColorButton.setBackgroundColor(tertiaryColor)
        binding.textColorOnPrimaryButton.setBackgroundColor(textColorOnPrimary)
        binding.textColorOnSecondaryButton.setBackgroundColor(textColorOnSecondary)
        binding.darkModeColorButton.setBackgroundColor(darkModeColor)
        binding.darkModeCheckBox.isChecked = darkModeEnabled ?: false
        binding.forceDarModeCheckBox.isChecked = forceDarkMode ?: false
        // The flavor label comes only from the intent that started this screen, and it is blank
        // when the extra is missing.
        binding.flavorNameTextView.text = intent.getStringExtra(ColorType.BUNDLE_FLAVOR) ?: ""

        binding.primaryColorButton.setOnClickListener {
            launchColorActivity(ColorType.PRIMARY)
        }
        binding.secondaryColorButton.setOnClickListener {
            launchColorActivity(ColorType.SECONDARY)
        }
        binding.tertiaryColorButton.setOnClickListener {
            launchColorActivity(ColorType.TERTIARY)
        }
        binding.textColorOnPrimaryButton.setOnClickListener {
            launchColorActivity(ColorType.TEXT_ON_PRIMARY)
        }
        binding.textColorOnSecondaryButton.setOnClickListener {
            launchColorActivity(ColorType.TEXT_ON_SECONDARY)
        }
        binding.darkModeColorButton.setOnClickListener {
            launchColorActivity(ColorType.DARK_MODE)
        }
        binding.darkModeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val colorProvider = CommonsBase.colorProvider ?: ColorProvider()
            colorProvider.isDarkModeEnabled = isChecked
            CommonsBase.colorProvider = colorProvider
        }
        binding.forceDarModeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            val colorProvider = CommonsBase.colorProvider ?: ColorProvider()
            colorProvider.isForceDarkMode = isChecked
            CommonsBase.colorProvider = colorProvider
        }

        binding.resetButton.setOnClickListener {
            // Clearing the provider and then redrawing sends every swatch back to its resource
            // color and both boxes back to unchecked.
            CommonsBase.colorProvider = null
            configureButtons()
        }
    }

    private fun launchColorActivity(colorType: ColorType) {
        val intent = Intent(this, UniversityColorActivity::class.java)
        // Only the string key travels in the extra; the picker turns it back into a ColorType with
        // ColorType.fromString.
        intent.putExtra(ColorType.BUNDLE_COLOR_TYPE_KEY, colorType.key)
        startActivity(intent)
    }
}
