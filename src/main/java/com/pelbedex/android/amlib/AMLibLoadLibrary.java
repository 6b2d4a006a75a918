/*
 * Picks and loads one native library when the class is first initialized, using CPU features read
 * through AMLibCpuInfo: ARMv7 with NEON and VFP, ARMv7 with VFPv3 but no NEON, other ARMv7, ARMv6,
 * and everything else each get a library. An UnsatisfiedLinkError switches to a fallback library,
 * and an IOException from reading CPU info is only printed.
 */
package com.pelbedex.android.amlib;

import android.util.Log;

import com.stealien.const_;

import java.io.IOException;

class AMLibLoadLibrary {
	private static final String TAG = "OvenPlayerLib";
	
	static {
		String tag = const_.S2(4674);
		// detect and load the correct library
		
		try {
			
			AMLibCpuInfo cpuinfo = new AMLibCpuInfo();
			String defaultLibrary = const_.S2(4675);
			
			if (cpuinfo.getArmProcVersion() == 7) {
				if(cpuinfo.isContainedNEON() && cpuinfo.isContainedVFP()) {
					Log.d(tag, "Processor: Model(ARMv7 + NEON), Core.Cnt:" + cpuinfo.getProcessorCount());
					System.loadLibrary(defaultLibrary);
				}
				else if(!cpuinfo.isContainedNEON() && cpuinfo.isContainedVFP() && cpuinfo.isContainedVFPv3()){
					Log.d(tag, "Processor: Model(ARMv7 + VFP3), Core.Cnt:" + cpuinfo.getProcessorCount());
					System.loadLibrary("AMLib_arm7vfp3");
				}
				else {
					Log.d(tag, "Processor: Model(ARMv7 + VFP), Core.Cnt:" + cpuinfo.getProcessorCount());
					System.loadLibrary("AMLib_arm7vfp");
				}
			}
			else if (cpuinfo.getArmProcVersion() == 6){
				Log.d(tag, "Processor: Model(ARMv6 + VFP), Core.Cnt:" + cpuinfo.getProcessorCount());
				System.loadLibrary("AMLib_arm6vfp");
			}
			else {
				System.loadLibrary(defaultLibrary);
			}
		}
		catch(java.lang.UnsatisfiedLinkError le)
		{
			Log.e(tag, const_.S2(4676));
			// An error thrown by this fallback load is not caught and propagates out of the static
			// initializer.
			System.loadLibrary(const_.S2(4677));
		}
		catch (IOException e){
			e.printStackTrace();
		}
	}

	public AMLibLoadLibrary() {}
}
