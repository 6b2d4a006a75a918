/*
 * Adapts a BackWork_Type to BackGroundWork: the background thread calls its doWork, and the UI
 * thread then calls its updateGUI.
 */
package com.quarira.transkey.cmvp;

import android.content.Context;
import android.os.Message;

public class CMVPWork extends BackGroundWork {

	BackWork_Type backWork = null;

	public Boolean result = false;

	public CMVPWork(Context con) {
		super(con);
	}

	public CMVPWork(Context con, BackWork_Type backwork) {
		super(con);
		backWork = backwork;
	}

	public void StartWork(boolean progress) {

			super.StartWork(progress);
	}

	@Override
	public void doWork() {
		result = false;
		// A worker must be set through the constructor or setWork before starting, because
		// backWork is used here without a null check.
		backWork.doWork();
		m_Handler.sendEmptyMessage(0);
	}

	public void setWork(BackWork_Type backworker) {

		backWork = backworker;
	}

	@Override
	public void updateGUI() {
		backWork.updateGUI();
	}

	@Override
	public void doHandleMsg(Message msg) {
		
		switch(msg.what){
		
		case 0:
			
		}
	}

}
