/*
 * Plays PCM bytes through a streaming AudioTrack and reports each step to the controller's
 * audio-capture listener when one is set. initAudio builds the track and byte array, getBuffer
 * exposes that array for filling, and fillBuffer writes mVirtualBufSize bytes of it, so initAudio
 * must come first. setSpeed scales the rate read when the track was built.
 */
package com.pelbedex.android.amlib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AMLibAudio {
	static String TAG = "OvenPlayerAudio";

	private AudioTrack mAudio = null;
	/**
	 * Size requested by the caller; fillBuffer writes this many bytes even when the track and
	 * array were enlarged.
	 */
	private int mVirtualBufSize = 0;
	private byte[] mAudioBuffer = null;
	private int mBasePlaybackRate = 0;
	private float mPlaybackSpeed = 1.0f;
	private AMLibController mController = null;
	
	public AMLibAudio(AMLibController controller) {
		mAudioBuffer = null;
		if (controller != null)
			mController = controller;
		nativeAudioInitJavaCallbacks();
	}
	
	private native int nativeAudioInitJavaCallbacks();
	
	public int  deinitAudio() {
		
		// The capture listener hears deinit only if a track existed; 1 is returned either way.
		if(mAudio != null){
			mAudio.stop();
			mAudio.release();
			mAudio = null;
			if (mController != null && mController.cbAudioCapture != null)
				mController.onAudtioCaptureDeinit();
		}
		
		if(mAudioBuffer != null)
			mAudioBuffer = null;		
		
		return 1;
	}
	
	public int fillBuffer() {
		if(mAudioBuffer != null) {
			mAudio.write(mAudioBuffer, 0, mVirtualBufSize);
			if (mController != null && mController.cbAudioCapture != null)
				mController.onAudtioCaptureWrite(mAudioBuffer, mVirtualBufSize);
		}
		
		return 1;
	}
	
	public int initAudio(int sample_rate, int channels, int bit_format, int buffer_size){
		
		if(mAudio == null){
			
			int channel_num;
			int audio_format;
			
			channel_num = (channels==1) ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
			audio_format = (bit_format==1) ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
			mVirtualBufSize = buffer_size;
			// Asking for 2048 bytes when the platform minimum is 4096 builds a 4096-byte track and
			// array, yet 2048 is still returned and written.
			if(AudioTrack.getMinBufferSize(sample_rate, channel_num, audio_format) > buffer_size)
				buffer_size = AudioTrack.getMinBufferSize(sample_rate, channel_num, audio_format);
			
			if(mAudioBuffer == null)
				mAudioBuffer = new byte[buffer_size];
			
			mAudio = new AudioTrack(AudioManager.STREAM_MUSIC, sample_rate, channel_num, audio_format, buffer_size, AudioTrack.MODE_STREAM);

			// Read once at creation so setSpeed multiplies the native rate rather than an already
			// scaled one; a speed set earlier is applied here.
			mBasePlaybackRate = mAudio.getPlaybackRate();
			if (mPlaybackSpeed != 1.f) {
				setSpeed(mPlaybackSpeed);
			}
			
			mAudio.play();
			
			if (mController != null && mController.cbAudioCapture != null)
				mController.onAudtioCaptureInit(sample_rate, channel_num, audio_format, buffer_size);
		}
		return mVirtualBufSize;
	}
	
	public int initAudioThread(){
		Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
		return 1;
	}
	
	public int pauseAudioPlayback(){
		if(mAudio != null){
			mAudio.pause();
			if (mController != null && mController.cbAudioCapture != null)
				mController.onAudtioCapturePause(); 
			return 1;
		}
		return 0;
	}	
		
	public int resumeAudioPlayback(){
		if(mAudio != null){
			mAudio.play();
			if (mController != null && mController.cbAudioCapture != null)
				mController.onAudtioCaptureResume(); 
			return 1;
		}
		return 0;
	}	
	
	/**
	 * Unlike deinitAudio, this neither stops nor releases the AudioTrack; it only drops
	 * references.
	 */
	public void release() {
		mAudio = null;
		mAudioBuffer = null;
		mController = null;
	}
	
	public byte[] getBuffer(){ 
		return mAudioBuffer;
	}
	
	public void setSpeed(float mul) {
		mPlaybackSpeed = mul;
		
		// With a base of 44100 and mul 1.5 the track plays at 66150; before initAudio the speed is
		// only stored.
		if (mAudio != null)
			mAudio.setPlaybackRate((int)(mBasePlaybackRate * mul));
	}
}
