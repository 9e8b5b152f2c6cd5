/*
 * Java handle over a native demuxer and decoder instance from the ffmpeg and navio libraries. The
 * constructor allocates the native instance and dispose frees it. The other public methods each
 * call their native counterpart and throw NavReaderException with the native error text when the
 * result is negative. After dispose, every call takes that failure path without reaching native
 * code.
 */
package com.brisatra.navio;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class NavReader {
	public static boolean NAREADER_LIBLOADED = false;
	private static final String TAG = "NavReader";
	private static final boolean ISSTUB = false;

	static {
		// A missing library sets NAREADER_LIBLOADED to false instead of failing class loading. Any
		// native method, including navioAllocate in the constructor, then throws
		// UnsatisfiedLinkError when it is called.
		try {
			System.loadLibrary("ffmpeg");
			System.loadLibrary("navio");
			NAREADER_LIBLOADED = true;
		} catch (UnsatisfiedLinkError unused) {
			NAREADER_LIBLOADED = false;
		}
	}
	
	private final long m_hInstance;
	private final String m_fileName;
	private boolean m_isDisposed;

	/*============================= PUBLIC ==============================*/
	
	public NavReader(String fileName) {
		this.m_isDisposed = false;
		// The native instance lives from construction until dispose, whatever open and close do.
		// Only dispose releases it.
		this.m_hInstance = navioAllocate();
		this.m_fileName = fileName;
	}

	public void dispose() {
		// A second dispose throws instead of freeing the same handle twice.
		if (this.m_isDisposed) {
			throw new NavReaderException("Already disposed!!!");
		}
		navioFree(this.m_hInstance);
		this.m_isDisposed = true;
	}

	public void open(NavMediaInfo avi) {
		// A disposed reader reports -1, so it reaches the same error path as a native failure.
		int res = m_isDisposed ? -1 : navioOpen(avi);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}
	}
	
	public void begin(NavMediaInfo avi) {
		int res = m_isDisposed ? -1 : navioBegin(avi);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}
	}
	
	public void getNext(NavFrameInfo avf) {
		// Resetting first means that fields the native call does not write keep their defaults:
		// FRAME_UNKNOWN type, no pts, and zero samples and bps.
		avf.reset();
		int res = m_isDisposed ? -1 : navioGetNext(avf);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}		
	}
	
	/**
	 * After a successful read, the buffer position is set to samples times bps and then rewound to
	 * 0. For example, 1024 samples of 4 bytes gives position 4096 before the rewind. A product
	 * beyond the buffer's limit makes position throw IllegalArgumentException.
	 */
	public void readPixels(NavFrameInfo avf, ByteBuffer data) {
		avf.reset();
		int res = m_isDisposed ? -1 : navioReadPixels(avf, data);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}
		((Buffer) data).position(avf.samples*avf.bps);
		((Buffer) data).rewind();
	}
	
	/**
	 * Follows the same reset, native read and position/rewind steps as readPixels, using audio
	 * samples.
	 */
	public void readAudio(NavFrameInfo avf, ByteBuffer data) {
		avf.reset();
		int res = m_isDisposed ? -1 : navioReadAudio(avf, data);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}
		((Buffer) data).position(avf.samples*avf.bps);
		((Buffer) data).rewind();
	}
	
	public void collectMediaDetails(NavMediaDetails avd) {
		// Because of the reset, a stream that the native call does not report keeps -1 values and
		// fails hasVideo or hasAudio.
		avd.reset();
		int res = m_isDisposed ? -1 : navioCollectMediaDetails(avd);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}		
	}
	
	public void finish() {
		int res = m_isDisposed ? -1 : navioFinish();
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}		
	}
	
    public void close() {
		int res = m_isDisposed ? -1 : navioClose();
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavReaderException(errorDetails);
		}		
	}

	/*============================= PRIVATE =============================*/
	
	private native int navioOpen(NavMediaInfo avi);
	
	private native int navioBegin(NavMediaInfo avi);
	
	private native int navioGetNext(NavFrameInfo avf);
	
	private native int navioReadPixels(NavFrameInfo avf, ByteBuffer data);
	
	private native int navioReadAudio(NavFrameInfo avf, ByteBuffer data);
	
	private native int navioCollectMediaDetails(NavMediaDetails avd);
	
	private native int navioFinish();
	
	private native int navioClose();
	
	private static native long navioAllocate();
	
	private static native int navioFree(long hInstance);
	
	private native String navioGetErrorDetails();
}
