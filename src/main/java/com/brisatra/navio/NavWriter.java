/*
 * Java handle over a native encoder and muxer instance. The constructor allocates it and dispose
 * frees it, and open, begin, writePixels, writeAudio, finish and close call their native
 * counterparts. Each throws NavWriterException with the native error text when the result is
 * negative or the writer is disposed. Unlike the reader, the write calls do not reset the frame
 * info, because the caller fills it to describe the data.
 */
package com.brisatra.navio;

import java.nio.ByteBuffer;

public class NavWriter {
	public static boolean NAWRITER_LIBLOADED = false;
	private static final String TAG = "NavWriter";
	private static final boolean ISSTUB = false;

	static {
		// A missing library leaves NAWRITER_LIBLOADED false, and the first native call then throws
		// UnsatisfiedLinkError.
		try {
			System.loadLibrary("ffmpeg");
			System.loadLibrary("navio");
			NAWRITER_LIBLOADED = true;
		} catch (UnsatisfiedLinkError unused) {
			NAWRITER_LIBLOADED = false;
		}
	}
	
	private final long m_hInstance;
	private final String m_fileName;
	private boolean m_isDisposed;

	/*============================= PUBLIC ==============================*/
	
	public NavWriter(String fileName) {
		this.m_isDisposed = false;
		this.m_hInstance = navioAllocate();
		this.m_fileName = fileName;
	}

	public void dispose() {
		// A second dispose throws instead of freeing the native handle again.
		if (this.m_isDisposed) {
			throw new NavWriterException("Already disposed!!!");
		}
		navioFree(this.m_hInstance);
		this.m_isDisposed = true;
	}

	public void open(NavMediaInfo avi) {
		int res = m_isDisposed ? -1 : navioOpen(avi);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}
	}
	
	public void begin(NavMediaInfo avi) {
		int res = m_isDisposed ? -1 : navioBegin(avi);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}
	}
	
	public void writePixels(NavFrameInfo avf, ByteBuffer data) {
		// avf is passed unchanged, so the caller must set its type, pts, samples and bps. The
		// buffer's position is not moved here.
		int res = m_isDisposed ? -1 : navioWritePixels(avf, data);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}
	}
	
	public void writeAudio(NavFrameInfo avf, ByteBuffer data) {
		int res = m_isDisposed ? -1 : navioWriteAudio(avf, data);
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}
	}
	
	public void finish() {
		// A disposed writer fails here as it does in every other call, before reaching native
		// code.
		int res = m_isDisposed ? -1 : navioFinish();
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}		
	}

	public void close() {
		int res = m_isDisposed ? -1 : navioClose();
		if (res < 0) {
			String errorDetails = navioGetErrorDetails();
			throw new NavWriterException(errorDetails);
		}		
	}

	/*============================= PRIVATE =============================*/
	
	private native int navioOpen(NavMediaInfo avi);
	
	private native int navioBegin(NavMediaInfo avi);

	private native int navioWritePixels(NavFrameInfo avf, ByteBuffer data);
	
	private native int navioWriteAudio(NavFrameInfo avf, ByteBuffer data);
	
	private native int navioFinish();
	
	private native int navioClose();
	
	private static native long navioAllocate();

	private static native int navioFree(long hInstance);

	private native String navioGetErrorDetails();
}
