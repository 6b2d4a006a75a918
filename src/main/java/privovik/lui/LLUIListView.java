/*
 * Wraps a full-size ListView and forwards its item clicks to an OnItemClick listener. An overlay
 * view, hidden by default, can flash over the tapped row first. With the animation off, clicks are
 * passed on at once. With it on, the overlay is sized and placed on the clicked row and fades out,
 * and only when the fade ends is the listener called, with the click arguments stored in the
 * overlay's tag. Clicks are ignored entirely until setOnItemClickListener supplies a listener.
 */
package privovik.lui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import unnamed.ColorPalette;

public class LLUIListView extends RelativeLayout implements AdapterView.OnItemClickListener {

    public interface OnItemClick{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public ListView m_ListView;
    public View m_AniBg;
    public AlphaAnimation m_AlphaAni;
    public OnItemClick m_Listener;
    public Object[] m_Tag;
    /**
     * Off by default; when true, each click's delivery waits for the 300 ms fade to finish.
     */
    public boolean m_bAniOnOff;

    public LLUIListView(Context context) {
        super(context);

        initListView();
    }

    public LLUIListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initListView();
    }

    private void initListView(){
        m_ListView = new ListView(getContext());

        RelativeLayout.LayoutParams listViewLayout = new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT);

        m_ListView.setLayoutParams(listViewLayout);
        m_ListView.setOnItemClickListener(this);

        addView(m_ListView);

        //finger touch List item animation
        m_AniBg = new View(getContext());
        m_AniBg.setBackgroundColor(ColorPalette.periwinkleMist);
        m_AniBg.setVisibility(View.GONE);

        // Added after the list, so it draws above the rows.
        addView(m_AniBg);

        m_bAniOnOff = false;
    }

    public ListView getListView(){
        return m_ListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
        // Returning here also skips the highlight, so no feedback shows without a listener.
        if(m_Listener == null) return;

        if(m_bAniOnOff) {

            m_AniBg.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutAniBg = (LayoutParams) m_AniBg.getLayoutParams();
            // The ListView fills this layout from its top-left, so the row's top within the list
            // also works as the overlay's top margin.
            layoutAniBg.height = view.getHeight();
            layoutAniBg.topMargin = view.getTop();

            m_AniBg.setLayoutParams(layoutAniBg);

            // Fades from half to fully transparent over 300 ms; setAnimation attaches it, and it
            // runs when the now-visible overlay next draws.
            m_AlphaAni = new AlphaAnimation(0.5f, 0.0f);
            m_AlphaAni.setDuration(300);
            m_AlphaAni.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    m_AlphaAni = null;

                    m_AniBg.setVisibility(View.GONE);

                    // The arguments are read from the tag when the fade ends, so the call carries
                    // whichever click last stored its values.
                    Object[] tag = (Object[]) m_AniBg.getTag();
                    AdapterView<?> parent = (AdapterView<?>) tag[0];
                    View view = (View) tag[1];
                    int position = (Integer) tag[2];
                    long id = (Long) tag[3];

                    m_Listener.onItemClick(parent, view, position, id);
                }
            });

            m_AniBg.setAnimation(m_AlphaAni);

            // Parent, view, position and id are boxed into the tag in the order the end callback
            // unpacks them: index 2 as an Integer and index 3 as a Long.
            m_Tag = new Object[4];

            m_Tag[0] = parent;
            m_Tag[1] = view;
            m_Tag[2] = position;
            m_Tag[3] = id;

            m_AniBg.setTag(m_Tag);
        } else {
            // Without the animation, the listener is called synchronously inside the ListView's
            // own click handling.
            m_Listener.onItemClick(parent, view, position, id);
        }
    }

    public void setAnimation(boolean _bOnOff){
        m_bAniOnOff = _bOnOff;
    }

    public void setOnItemClickListener(OnItemClick _listerner){
        m_Listener = _listerner;
    }
}
