/*
 * Binds a list of SucesoDiarioItem entries to swipeable cards that hide action buttons behind
 * them, using the advrecyclerview swipe library. Each item sets up its own card and buttons
 * through mostrarAspectoTarjeta and establecerBotonesDelSuceso. The adapter attaches shared click
 * listeners that pass the row's item view to an EventListener. onGetSwipeReactionType gates
 * swiping per item and per touch point, and onSwipeItem returns an action that either pins one
 * item (unpinning all others first) or unpins it. The pinned flag lives in the items, and the
 * holder turns that flag and the visible button count into how far the card slides open.
 */
package es.seldatro.android.asistencia.adapter.topic;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionDefault;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionMoveToSwipedDirection;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractSwipeableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils;

import es.seldatro.android.asistencia.R;
import es.seldatro.android.asistencia.adapter.sucesodiario.SucesoDiarioItem;
import es.seldatro.android.asistencia.modelo.RegistroAsistencia;
import es.seldatro.android.asistencia.modelo.suceso.ISucesoDiario;
import es.seldatro.android.commons.ui.ColorPalette;
import es.seldatro.android.commons.ui.ColorViewModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class TopicAdapter
        extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder>
        implements SwipeableItemAdapter<TopicAdapter.TopicViewHolder> {

    /**
     * Starts empty so getItemCount is 0 until establecerTopics is called. That method stores the
     * caller's list itself, which obtenerSucesoDiario, getItemId and both swipe actions then index
     * by position.
     */
    private List<SucesoDiarioItem> dataSet = new ArrayList<>();

    /**
     * May stay null; every forwarding method checks it first, so events are dropped until
     * setEventListener is called.
     */
    private EventListener mEventListener;

    /**
     * The five click listeners are built once in the constructor and shared by every row. They
     * find the row through the clicked view, not through a captured position.
     */
    private final View.OnClickListener mSwipeableViewContainerOnClickListener;

    private final View.OnClickListener mBotonAsistirOnClickListener;

    private final View.OnClickListener mBotonEditarOnClickListener;

    private final View.OnClickListener mBotonReabrirOnClickListener;

    private final View.OnClickListener mBotonConsultarOnClickListener;

    private ColorViewModel colorViewModel;

    public interface EventListener {
        void onItemPinned(int position);

        void onItemViewClicked(View v);

        void onUnderSwipeableViewAsistirClicked(View v);

        void onUnderSwipeableViewEditarClicked(View v);

        void onUnderSwipeableViewReabrirClicked(View v);

        void onUnderSwipeableViewConsultarClicked(View v);
    }

    /**
     * Stable ids are turned on here, so getItemId must give each item a distinct id for
     * RecyclerView to keep matching rows to items across changes.
     */
    public TopicAdapter(final ColorViewModel colorViewModel) {
        mSwipeableViewContainerOnClickListener = this::onSwipeableViewContainerClick;
        mBotonAsistirOnClickListener = this::onBotonAsistirClick;
        mBotonEditarOnClickListener = this::onBotonEditarClick;
        mBotonReabrirOnClickListener = this::onBotonReabrirClick;
        mBotonConsultarOnClickListener = this::onBotonConsultarClick;
        this.setHasStableIds(true);

        this.colorViewModel = colorViewModel;
    }

    /**
     * Makes no notify call, so the caller's notify calls decide when the new list is drawn.
     */
    public void establecerTopics(List<SucesoDiarioItem> topics) {
        dataSet = topics;
    }

    public SucesoDiarioItem obtenerSucesoDiario(int posicion) {
        return dataSet.get(posicion);
    }

    /**
     * Clears the pinned flag on every pinned item and notifies only those positions, so rows that
     * were not pinned are not rebound.
     */
    public void eliminarSeleccionTodosItems() {
        for (int i = 0; i < dataSet.size(); i++) {
            SucesoDiarioItem sucesoDiarioItem = dataSet.get(i);

            if (sucesoDiarioItem.estaEnclavijada()) {
                sucesoDiarioItem.setPinned(false);
                notifyItemChanged(i);
            }
        }
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    private void onSwipeableViewContainerClick(View v) {
        if (mEventListener != null) {
            // getParentViewHolderItemView climbs from the clicked view to the root view of its
            // row, so the listener gets the whole row whichever inner view was touched.
            mEventListener.onItemViewClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonAsistirClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewAsistirClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonEditarClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewEditarClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonReabrirClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewReabrirClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    private void onBotonConsultarClick(View v) {
        if (mEventListener != null) {
            mEventListener.onUnderSwipeableViewConsultarClicked(RecyclerViewAdapterUtils.getParentViewHolderItemView(v));
        }
    }

    @Override
    public long getItemId(int position) {
        return dataSet.get(position).getId();
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_layout, parent, false);
        return new TopicViewHolder(v, colorViewModel);
    }

    @Override
    public void onBindViewHolder(TopicViewHolder holder, int position) {
        Timber.d("onBindViewHolder");

        SucesoDiarioItem sucesoPosicion = dataSet.get(position);

        // The item itself decides the card's look and which buttons it shows. The listeners are
        // then set on every bind, including on buttons left hidden.
        sucesoPosicion.mostrarAspectoTarjeta(holder);
        sucesoPosicion.establecerBotonesDelSuceso(holder);

        // Establecer los listeners
        holder.mCardView.setOnClickListener(mSwipeableViewContainerOnClickListener);
        holder.mBotonEditar.setOnClickListener(mBotonEditarOnClickListener);
        holder.mBotonAsistir.setOnClickListener(mBotonAsistirOnClickListener);
        holder.mBotonReabrir.setOnClickListener(mBotonReabrirOnClickListener);
        holder.mBotonConsultar.setOnClickListener(mBotonConsultarOnClickListener);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    /**
     * Items that are not swipeable return 0 without a hit test. Other items get the nonzero
     * reaction only when the touch lands inside the card where it is currently drawn.
     */
    @Override
    public int onGetSwipeReactionType(TopicViewHolder holder, int position, int x, int y) {
        SucesoDiarioItem sucesoDiario = dataSet.get(position);
        if (!sucesoDiario.esDeslizable()) {
            return 0;
        }

        if (hitTest(holder.getSwipeableContainerView(), x, y)) {
            return 8194;
        } else {
            return 0;
        }
    }

    /**
     * Checks the point against the view's bounds shifted by its current translation, rounded by
     * adding 0.5 and truncating. For example, translationX -120.6 gives -120, so left 16 and right
     * 1064 become -104 and 944, and x 500 counts as a hit. Edges count as inside.
     */
    private static boolean hitTest(View v, int x, int y) {
        final int tx = (int) (v.getTranslationX() + 0.5f);
        final int ty = (int) (v.getTranslationY() + 0.5f);
        final int l = v.getLeft() + tx;
        final int r = v.getRight() + tx;
        final int t = v.getTop() + ty;
        final int b = v.getBottom() + ty;

        return x >= l && x <= r && y >= t && y <= b;
    }

    /**
     * Rebinds every row as soon as a swipe starts.
     */
    @Override
    public void onSwipeItemStarted(TopicViewHolder holder, int position) {
        notifyDataSetChanged();
    }

    /**
     * Type 0 hides the card behind the swiped one; any other type shows it.
     */
    @Override
    public void onSetSwipeBackground(TopicViewHolder holder, int position, int type) {
        if (type == 0) {
            holder.mCardBehindView.setVisibility(View.GONE);
        } else {
            holder.mCardBehindView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result 2 always gets the pin action, with no position check. Any other result unpins when
     * the position is valid. Null is returned only for NO_POSITION with a result other than 2.
     */
    @Override
    public SwipeResultAction onSwipeItem(TopicViewHolder holder, int position, int result) {
        if (result == 2) {
            return new SwipeLeftResultAction(this, position);
        } else if (position != RecyclerView.NO_POSITION) {
            return new UnpinResultAction(this, position);
        } else {
            return null;
        }
    }

    /**
     * Pins the swiped item and reports it once the slide animation ends. At most one item ends up
     * pinned, because all others are unpinned first.
     */
    private static class SwipeLeftResultAction extends SwipeResultActionMoveToSwipedDirection {
        private TopicAdapter mAdapter;
        private final int mPosition;
        /**
         * True only when this action changed the item from unpinned to pinned, so swiping an item
         * that is already pinned does not report onItemPinned again.
         */
        private boolean mSetPinned;

        SwipeLeftResultAction(TopicAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            SucesoDiarioItem item = mAdapter.dataSet.get(mPosition);

            if (!item.estaEnclavijada()) {
                // Runs before setPinned(true); in the other order the loop would clear this item's
                // flag again.
                mAdapter.eliminarSeleccionTodosItems();
                item.setPinned(true);
                mAdapter.notifyItemChanged(mPosition);
                mSetPinned = true;
            }
        }

        @Override
        protected void onSlideAnimationEnd() {
            super.onSlideAnimationEnd();

            if (mSetPinned && mAdapter.mEventListener != null) {
                mAdapter.mEventListener.onItemPinned(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            // Drops the adapter reference when the library cleans up the action, so the action
            // does not keep the adapter reachable.
            mAdapter = null;
        }
    }

    /**
     * Clears the pinned flag of the swiped item if it is set; an unpinned item is left as it is,
     * with no notify.
     */
    private static class UnpinResultAction extends SwipeResultActionDefault {
        private TopicAdapter mAdapter;
        private final int mPosition;

        UnpinResultAction(TopicAdapter adapter, int position) {
            mAdapter = adapter;
            mPosition = position;
        }

        @Override
        protected void onPerformAction() {
            super.onPerformAction();

            SucesoDiarioItem item = mAdapter.dataSet.get(mPosition);

            if (item.estaEnclavijada()) {
                item.setPinned(false);
                mAdapter.notifyItemChanged(mPosition);
            }
        }

        @Override
        protected void onCleanUp() {
            super.onCleanUp();
            mAdapter = null;
        }
    }

    /**
     * Holds the card, the layer behind it and the four action buttons of one row, plus the
     * guideline fraction that sets how far the card can slide open.
     */
    public static class TopicViewHolder extends AbstractSwipeableItemViewHolder {

        private final CardView mCardView;

        private final CardView mCardBehindView;

        private final ImageView mImageViewIcono;

        private final TextView textViewTopicName;

        private final TextView textViewTopicDate;

        private final TextView textViewTopicInfo;

        private final TextView editarTextView;

        private final TextView asistirTextView;

        private final TextView reabrirTextView;

        private final TextView consultarTextView;

        private final Guideline mGuideline;

        private final ConstraintLayout mBotonAsistir;

        private final ConstraintLayout mBotonEditar;

        private final ConstraintLayout mBotonReabrir;

        private final ConstraintLayout mBotonConsultar;

        private final ConstraintLayout mTarjetaFondo;

        /**
         * Guideline fraction set by calcularAnchuraBotones from the visible button count. It stays
         * 0 until establecerBotonesVisibles has run.
         */
        private float mPorcenajeAnchuraBotones;

        private ColorViewModel colorViewModel;

        TopicViewHolder(View v, ColorViewModel colorViewModel) {
            super(v);

            this.colorViewModel = colorViewModel;

            mCardView = v.findViewById(R.id.card_view);
            mCardBehindView = v.findViewById(R.id.card_behind_view);
            mImageViewIcono = v.findViewById(R.id.id_card_view_topic_icon);
            textViewTopicName = v.findViewById(R.id.textViewTopicName);
            textViewTopicDate = v.findViewById(R.id.textViewFechaHoraAsistencia);
            textViewTopicInfo = v.findViewById(R.id.textViewTopicInfo);
            editarTextView = v.findViewById(R.id.editar_text_view);
            asistirTextView = v.findViewById(R.id.asistir_text_view);
            reabrirTextView = v.findViewById(R.id.reabrir_text_view);
            consultarTextView = v.findViewById(R.id.consultar_text_view);
            mGuideline = v.findViewById(R.id.guideline);

            mBotonAsistir = v.findViewById(R.id.button_topic_asistencia);
            mBotonEditar = v.findViewById(R.id.button_topic_editar);
            mBotonReabrir = v.findViewById(R.id.button_topic_reabrir);
            mBotonConsultar = v.findViewById(R.id.button_topic_consultar);
            mTarjetaFondo = v.findViewById(R.id.layout_tarjeta_fondo);

            mPorcenajeAnchuraBotones = 0.0f;
        }

        /**
         * The library moves this card during swipes, and hitTest measures touches against it.
         */
        @Override
        public View getSwipeableContainerView() {
            return mCardView;
        }

        /**
         * With a palette, true gives the card the main action color, text in the on-primary color
         * and a white icon. False gives the default background, default text and icon colors, and
         * white button labels. Without a palette nothing changes.
         */
        public void establecerColor(boolean estaAsistencia) {
            @Nullable ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();
            if(colorPalette != null) {
                int colorTexto;
                int colorTarjeta;
                int colorDecoraciones;
                if (estaAsistencia) {
                    // En asistencia

                    colorTexto = colorPalette.getTextOnPrimary();
                    colorTarjeta = colorPalette.getActionMain();
                    editarTextView.setTextColor(colorTexto);
                    asistirTextView.setTextColor(colorTexto);
                    consultarTextView.setTextColor(colorTexto);
                    reabrirTextView.setTextColor(colorTexto);
                    colorDecoraciones = colorPalette.getWhite();
                } else {
                    colorTexto = colorPalette.getTextDefault();
                    colorTarjeta = colorPalette.getBackgroundDefault();
                    editarTextView.setTextColor(colorPalette.getWhite());
                    asistirTextView.setTextColor(colorPalette.getWhite());
                    consultarTextView.setTextColor(colorPalette.getWhite());
                    reabrirTextView.setTextColor(colorPalette.getWhite());
                    colorDecoraciones = colorPalette.getIconDefault();
                }

                mCardView.setCardBackgroundColor(colorTarjeta);
                textViewTopicName.setTextColor(colorTexto);
                textViewTopicDate.setTextColor(colorTexto);
                textViewTopicInfo.setTextColor(colorTexto);

                mImageViewIcono.setColorFilter(colorDecoraciones, PorterDuff.Mode.SRC_IN);
           }
        }

        /**
         * Shows the record's date as day/month/year with 24-hour time in the device locale. The
         * date view is made visible again because a recycled row may have hidden it.
         */
        public void establecerInfoRegistroAsistencia(ISucesoDiario sucesoDiario) {
            RegistroAsistencia registroAsistencia = sucesoDiario.getRegistroAsistencia();
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

            textViewTopicDate.setText(sdf.format(registroAsistencia.getFecha()));
            textViewTopicDate.setVisibility(View.VISIBLE);
        }

        public void ocultarInfoRegistroAsistencia() {
            textViewTopicDate.setVisibility(View.GONE);
        }

        public void establecerInfoSuceso(ISucesoDiario sucesoDiario) {
            textViewTopicName.setText(sucesoDiario.getNombreActividad());
            textViewTopicInfo.setText(sucesoDiario.getInfoActividad());
        }

        public void establecerIcono(int rIcono) {
            mImageViewIcono.setImageResource(rIcono);
        }

        /**
         * Visibility is always applied, but colors only when a palette is available. Every button
         * starts with the main color. Then, taking visible buttons in the order asistir, reabrir,
         * consultar, editar, a single button gets the secondary color, with two the second one
         * does, and three or four keep the main color. For example, asistir and editar visible
         * give asistir main, editar secondary and a width fraction of 0.6.
         */
        public void establecerBotonesVisibles(
                boolean esEditarVisible, boolean esAsistirVisible,
                boolean esReabrible, boolean esConsultable) {

            int editarVisibility = View.GONE;
            int asistirVisibility = View.GONE;
            int reabrirVisibility = View.GONE;
            int consultarVisibility = View.GONE;

            if (esEditarVisible) {
                editarVisibility = View.VISIBLE;
            }

            if (esConsultable) {
                consultarVisibility = View.VISIBLE;
            }

            if (esReabrible) {
                reabrirVisibility = View.VISIBLE;
            }

            if (esAsistirVisible) {
                asistirVisibility = View.VISIBLE;
            }

            int colorMain;
            int colorSecondary;

            mBotonEditar.setVisibility(editarVisibility);
            mBotonConsultar.setVisibility(consultarVisibility);
            mBotonReabrir.setVisibility(reabrirVisibility);
            mBotonAsistir.setVisibility(asistirVisibility);

            @Nullable ColorPalette colorPalette = colorViewModel.getColorPalette().getValue();
            if (colorPalette != null) {
                colorMain = colorPalette.getActionMain();
                colorSecondary = colorPalette.getActionAlternative();

                mBotonEditar.setBackgroundColor(colorMain);
                mBotonConsultar.setBackgroundColor(colorMain);
                mBotonReabrir.setBackgroundColor(colorMain);
                mBotonAsistir.setBackgroundColor(colorMain);

               List<View> botonesVisibles = new ArrayList<>();

                if (esAsistirVisible) {
                    botonesVisibles.add(mBotonAsistir);
                }

                if (esReabrible) {
                    botonesVisibles.add(mBotonReabrir);
                }

                if (esConsultable) {
                    botonesVisibles.add(mBotonConsultar);
                }

                if (esEditarVisible) {
                    botonesVisibles.add(mBotonEditar);
                }

                if (botonesVisibles.size() == 1) {
                    botonesVisibles.get(0).setBackgroundColor(colorSecondary);
                } else if (botonesVisibles.size() == 2) {
                    botonesVisibles.get(0).setBackgroundColor(colorMain);
                    botonesVisibles.get(1).setBackgroundColor(colorSecondary);
                }

                // The layer behind the buttons takes the secondary color whenever a palette is
                // present.
                mTarjetaFondo.setBackgroundColor(colorSecondary);
            }

            // Runs whether or not a palette exists, so the width fraction always matches these
            // flags.
            calcularAnchuraBotones(esEditarVisible, esAsistirVisible, esReabrible, esConsultable);
        }

        /**
         * Reads the fraction p from the last establecerBotonesVisibles call, so that call must
         * come first for the current buttons. The card may slide left by at most 1 - p and not
         * right at all. A p of 0.6 gives -0.4, 0.75 gives -0.25 and 0 gives -1. A pinned card is
         * placed at that full left amount and an unpinned one at 0.
         */
        public void establecerAnchuraBotones(boolean estaEnclavijada) {

            ConstraintLayout.LayoutParams mGuidelineLayoutParams = (ConstraintLayout.LayoutParams) mGuideline.getLayoutParams();

            // Changes guidePercent on the guideline's existing layout params object, and the swipe
            // amounts below read this new value straight back.
            mGuidelineLayoutParams.guidePercent = mPorcenajeAnchuraBotones;

            setMaxLeftSwipeAmount(-(1 - mGuidelineLayoutParams.guidePercent));
            setMaxRightSwipeAmount(0);

            setSwipeItemHorizontalSlideAmount(
                    estaEnclavijada ? -(1 - mGuidelineLayoutParams.guidePercent) : 0);
        }

        /**
         * Counts the true flags. One button gives 0.75 and two give 0.6; none, three or four fall
         * to the default 0.0.
         */
        private void calcularAnchuraBotones(boolean esEditarVisible, boolean esAsistirVisible,
                                            boolean esReabrible,boolean esConsultable) {

            int botonesVisibles = 0;
            botonesVisibles += esEditarVisible ? 1 : 0;
            botonesVisibles += esAsistirVisible ? 1 : 0;
            botonesVisibles += esReabrible ? 1 : 0;
            botonesVisibles += esConsultable ? 1 : 0;

            switch (botonesVisibles) {
                case 1:
                    mPorcenajeAnchuraBotones = 0.75f;
                    break;
                case 2:
                    mPorcenajeAnchuraBotones = 0.6f;
                    break;
                default:
                    mPorcenajeAnchuraBotones = 0.0f;
            }
        }
    }
}
