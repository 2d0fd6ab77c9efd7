/*
 * Draws a one-time-code entry field as a fixed row of underlined slots, with one typed character
 * centred above each slot. The constructors call init, which turns dp sizes into pixels, makes a
 * separate paint for the underlines and installs a click handler. Each click moves the cursor to
 * the end before calling the listener given through setOnClickListener. onDraw splits the padded
 * width into slots and draws the underlines and characters itself. configColor can recolour the
 * text and underlines later from a ColorViewModel palette.
 */
package es.seldatro.android.asistencia.ui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;

import androidx.appcompat.widget.AppCompatEditText;

import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

public class OTPEditText extends AppCompatEditText {

    /**
     * Sizes in dp; adaptarValoresSegunDensidad multiplies each one by the display density to get
     * pixels, so at density 3 the underline is 12 px thick.
     */
    private static final int GROSOR_LINEA_SUBRAYADO = 4;
    private static final int ESPACIO_ENTRE_LINEAS_SUBRAYADO = 10;
    private static final int ESPACIO_ENTRE_DIGITO_Y_SUBRAYADO = 8;

    /**
     * Number of slots onDraw lays out; typed characters past this count are not drawn.
     */
    public static final int NUMERO_DIGITOS_MAXIMO = 6;

    private float mGrosorLineaSubrayado;
    private float mEspacioEntreSubrayados;
    private float mHuecoConSubrayado;
    private float mNumeroDigitos;
    private Paint mLinesPaint;
    /**
     * The caller's listener, kept apart so the click handler set in init runs first and then
     * forwards to it.
     */
    private OnClickListener mClickListener;

    public OTPEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OTPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OTPEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        adaptarValoresSegunDensidad(context);
        // Copies the text paint so the underline colour and stroke width can change without
        // affecting how digits are drawn.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mGrosorLineaSubrayado);
        setBackgroundResource(0);

        // Every click puts the cursor after the last character before the caller's listener runs.
        super.setOnClickListener(view -> {
           setSelection(getText().length()); // Selección al final
            if (mClickListener != null) mClickListener.onClick(view);
        });
    }

    /**
     * If the palette LiveData holds no value yet, both colours stay unchanged.
     */
    public void configColor(final ColorViewModel colorViewModel) {
        final ColorPalette paleta = colorViewModel.getColorPalette().getValue();

        if(paleta != null) {
            this.getPaint().setColor(paleta.getTextDefault());
            mLinesPaint.setColor(paleta.getBasePrimaryGradient());
        }
    }

    private void adaptarValoresSegunDensidad(Context context) {
        float factor = context.getResources().getDisplayMetrics().density;
        mGrosorLineaSubrayado = GROSOR_LINEA_SUBRAYADO * factor;
        mEspacioEntreSubrayados = ESPACIO_ENTRE_LINEAS_SUBRAYADO * factor;
        mHuecoConSubrayado = ESPACIO_ENTRE_DIGITO_Y_SUBRAYADO * factor;
        mNumeroDigitos = NUMERO_DIGITOS_MAXIMO;
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any caller gets a RuntimeException, so no custom selection menu can be attached to this
        // field.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int totalEspacioLibre = getWidth() - getPaddingRight() - getPaddingLeft();
        float anchoDigito;

        if(mEspacioEntreSubrayados < 0) {
            anchoDigito = totalEspacioLibre / (mNumeroDigitos * 2 - 1);
        } else {
            // With 1080 px free, a 30 px gap (10 dp at density 3) and 6 slots: (1080 - 30*5) / 6 =
            // 155 px per slot.
            anchoDigito = (totalEspacioLibre - (mEspacioEntreSubrayados * (mNumeroDigitos - 1))) / mNumeroDigitos;
        }

        // super.onDraw is not called, so characters appear only where this loop draws them.
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        Editable caracteres = getText();
        int numeroCaracteres = caracteres.length();
        float[] anchoLetras = new float[numeroCaracteres];
        // Per-character widths let each character be centred in its slot: x = slot start + half
        // the slot width - half the character width.
        getPaint().getTextWidths(getText(), 0, numeroCaracteres, anchoLetras);

        for (int i = 0; i < mNumeroDigitos; i++) {
            canvas.drawLine(startX, bottom, startX + anchoDigito, bottom, mLinesPaint);
            if(getText().length() > i) {
                // The baseline sits mHuecoConSubrayado pixels above the underline, 24 px at
                // density 3.
                canvas.drawText(caracteres, i, i + 1, startX + (anchoDigito / 2) - anchoLetras[i] / 2, bottom - mHuecoConSubrayado, getPaint());
            }

            startX += mEspacioEntreSubrayados < 0 ? anchoDigito * 2 : anchoDigito + mEspacioEntreSubrayados;
        }
    }
}
