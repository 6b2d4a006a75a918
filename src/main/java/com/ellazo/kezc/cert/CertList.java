/*
 * A dialog that lists the device's certificates and reports the one the user taps. onCreate drops
 * the title bar, loads the layout and widens the window to full width, then calls init. init wires
 * a RecyclerView to CertListAdapter and fills it from KICACert.getCertInfoList. Tapping a row
 * looks up that position in the same certList the adapter shows, passes its certificate path to
 * the callback, then dismisses the dialog. Each row shows a masked subject name and a labelled
 * expiry date.
 */
package com.ellazo.kezc.cert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellazo.kezc.KICACert;
import com.ellazo.kezc.KICACertCallback;
import com.ellazo.kezc.cert.util.CertSet;
import com.ellazo.kezc.cert.util.CommonUtil;
import com.ellazo.kezc.sign.common.util.UIConvertor;
import com.ellazo.kezc.util.KicaLog;
import com.stealien.StringTable;

import java.util.ArrayList;

public class CertList extends Dialog {

    private Context mContext;    
    private Activity mActivity;    
    private KICACert kicaCert;    
    
    private KICACertCallback certCallback;

    private RecyclerView rvList;
    private CertListAdapter certAdapter = null;
    /**
     * Replaced in init by KICACert's list; selection indexes into this field, so it must be the
     * same list given to the adapter.
     */
    private ArrayList<CertSet> certList = new ArrayList<CertSet>();

    /**
     * certCallback may be null; a selection then only dismisses the dialog.
     */
    public CertList(Activity mActivity, KICACertCallback certCallback) {
        super(mActivity);
        this.mActivity = mActivity;
        this.certCallback = certCallback;
    }

    private void init() {
        // Must run after setContentView, since the view is looked up by a name-resolved ID in the
        // dialog's content.
        rvList = (RecyclerView) findViewById(UIConvertor.getResourceID(mActivity, StringTable.S2(5250)));

        certAdapter = new CertListAdapter(mActivity, new CertListAdapter.OnSelectedListener() {
            @Override
            public void OnSelected(int position) {
                String selectedFolder = certList.get(position).getCertPath();

                KicaLog.d(StringTable.S2(5244) + selectedFolder);
                if(certCallback != null){
                    certCallback.onResult(selectedFolder);
                }
                // Dismissal follows the callback, so the callback runs while the dialog is still
                // showing.
                dismiss();
                
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(certAdapter);
        rvList.setHasFixedSize(true);

        kicaCert = new KICACert(mActivity);

        certList = kicaCert.getCertInfoList();
        certAdapter.setCertList(certList);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀바 없앰

        setContentView(UIConvertor.getLayoutResourceID(mActivity, StringTable.S2(5251)));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Copying the current attributes first means only the width changes.
        params.copyFrom(getWindow().getAttributes());

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        init();
    }

    /**
     * Binds each CertSet to a row and forwards row taps, as positions, to the listener given at
     * construction.
     */
    public static class CertListAdapter extends RecyclerView.Adapter<CertListAdapter.ViewHolder> {

        private Activity activity;
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView dn;
            public TextView endDttm;
            public LinearLayout list;

            public ViewHolder(View itemView) {
                super(itemView);
                dn = (TextView) itemView.findViewById(UIConvertor.getResourceID(itemView.getContext(), StringTable.S2(5245)));
                endDttm = (TextView) itemView.findViewById(UIConvertor.getResourceID(itemView.getContext(), StringTable.S2(5246)));
                list = (LinearLayout) itemView.findViewById(UIConvertor.getResourceID(itemView.getContext(), StringTable.S2(5247)));

            }
        }

        public CertListAdapter(Activity context,
                               OnSelectedListener onSelectedListener) {
            this.activity = context;
            this.onSelectedListener = onSelectedListener;
        }

        private ArrayList<CertSet> clist;

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // attachToRoot is false because the RecyclerView attaches rows itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(UIConvertor.getLayoutResourceID(activity, StringTable.S2(5249)), parent,false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.dn.setText(CommonUtil.getObvatroMaskedName(clist.get(position).getSubjectDN()));
            // The label from the string table is followed by the notAfter date as formatted by
            // CommonUtil.getLastDate1.
            holder.endDttm.setText( StringTable.S2(5248) + CommonUtil.getLastDate1(clist.get(position).getNotAfter()));
            // The listener on the row container reports the position this row was bound at.
            holder.list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelectedListener.OnSelected(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return clist.size();
        }

        /**
         * Keeps the given list itself rather than a copy, then tells the RecyclerView to rebind
         * every row.
         */
        public void setCertList(ArrayList<CertSet> certCollect) {
            clist = certCollect;
            notifyDataSetChanged();
        }

        OnSelectedListener onSelectedListener;
        public interface OnSelectedListener {

            public void OnSelected(int position);
        }

    }

}
