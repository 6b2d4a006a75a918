package com.pelbedex.android.amlib;

import com.stealien.const_;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * This class retrieves CPU information as feature.
 */
public class AMLibCpuInfo {

	/**
	 * Field initializers run the command before the constructor body. A failure in exec propagates
	 * as the constructor's IOException.
	 */
	private final String[] cmd = { const_.S2(4662), const_.S2(4663) }; // Command whose output is read as CPU information
	private String full_string = "";
	private String _cpuInfo = "";
	private Runtime operator = Runtime.getRuntime();

	private Process process = operator.exec(cmd);

	private BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
	private String line;

	/**
	 * Default.
	 * 
	* @throws IOException File I/O error
	 */
	AMLibCpuInfo() throws IOException {
		// Reads the whole output until end of stream. Lines are joined with a separator, then
		// lowercased so later checks are case-insensitive.
		while(true){
			line = reader.readLine();
			if(line == null){
				break;
			}
			full_string += line + const_.S2(4664);
		}
		
		_cpuInfo = full_string.toLowerCase();
	}

	/**
	 * Get ARM processor version.
	 * 
	 * @return Processor version.
	 */
	public int getArmProcVersion() {
		// Markers are tested from the highest version down, so the first match wins. If none
		// match, the result is 5.
		int ver = 5;
		if (_cpuInfo.contains(const_.S2(4665))) {
			ver = 10;
		} else if (_cpuInfo.contains(const_.S2(4666))) {
			ver = 9;
		} else if (_cpuInfo.contains(const_.S2(4667))) {
			ver = 8;
		} else if (_cpuInfo.contains(const_.S2(4668))) {
			ver = 7;
		} else if (_cpuInfo.contains(const_.S2(4669))) {
			ver = 6;
		}

		return ver;
	}

	/**
	 * Get CPU information string.
	 * 
	 * @return CPU information.
	 */
	public String getCpuInfo() {
		return _cpuInfo;
	}

	/**
	 * Get number of processor.
	 * 
	 * @return Number of processors.
	 */
	public int getProcessorCount() {
		// Comes from the runtime, not from the parsed text.
		return Runtime.getRuntime().availableProcessors();
	}

	/**
	 * Get flag whether processor contain NEON unit.
	 * 
	 * @return TRUE if processor contain NEON unit, FALSE otherwise
	 */
	public boolean isContainedNEON() {
		return _cpuInfo.contains(const_.S2(4670));
	}

	/**
	 * Get flag whether processor contain thumb instruction set.
	 * 
	 * @return TRUE if processor contain thumb, FALSE otherwise
	 */
	public boolean isContainedThumb() {
		return _cpuInfo.contains(const_.S2(4671));
	}

	/**
	 * Get flag whether processor contain VFP.
	 * 
	 * @return TRUE if processor contain VFP, FALSE otherwise
	 */
	public boolean isContainedVFP() {
		return _cpuInfo.contains(const_.S2(4672));
	}

	/**
	 * Get flag whether processor contain VFPv3.
	 * 
	 * @return TRUE if processor contain VFPv3, FALSE otherwise
	 */
	public boolean isContainedVFPv3() {
		return _cpuInfo.contains(const_.S2(4673));
	}
}
