/*
 * Creates an EGL display, an OpenGL ES 2.0 rendering context and a window surface bound to a
 * SurfaceView's holder, and later releases them. initSurfaceInfo stores the three handles in the
 * untyped fields only after the window surface has been created. If no config matches or the
 * surface cannot be made, it releases what it created and returns false, leaving the fields
 * unchanged. uinitSurface releases surface, context and display in that order and nulls each
 * field, so a second call does nothing. The context is never made current here.
 */
package com.mm.Api;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class SurfaceInfo {
	Object mEglDisplay = null;
	Object mEglSurface = null;
	Object mEglContext = null;
	public boolean initSurfaceInfo(SurfaceView sfView) {
		Log.d("Surface_test","initSurfaceInfo");
		 EGL10 mEgl = (EGL10)EGLContext.getEGL();
		 
		 EGLDisplay moEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);  
		 int[] version = new int[2];  
		  
		 mEgl.eglInitialize(moEglDisplay, version);  
		 
		 int EGL_OPENGL_ES2_BIT = 4;  
		 int[] s_configAttribs2 =   
		 {  
		         EGL10.EGL_RED_SIZE, 8,  
		         EGL10.EGL_GREEN_SIZE, 8,  
		         EGL10.EGL_BLUE_SIZE, 8,  
		         EGL10.EGL_ALPHA_SIZE, 8,  
		         EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,  
		         EGL10.EGL_NONE  
		 };  
		 
		 int[] num_config = new int[1]; 
		 // With a null config array and size 0, this first call only counts the matching configs
		 // into num_config.
		 mEgl.eglChooseConfig(moEglDisplay, s_configAttribs2, null, 0, num_config);  
		 
		 
		 int numConfigs = num_config[0];  

		 // No 8-bit RGBA ES2-capable config: the initialized display is terminated before
		 // reporting failure.
		 if (numConfigs <= 0)
		 {
			 if( moEglDisplay != null )
				 mEgl.eglTerminate(moEglDisplay);
			 return false;		 
		 }
		 else
		 {
			 EGLConfig[] configs = new EGLConfig[numConfigs];   
			 mEgl.eglChooseConfig(moEglDisplay, s_configAttribs2, configs, numConfigs, num_config);
			  
			 // The second call fills the array, and the first matching config is used for both the
			 // context and the surface.
			 EGLConfig moEglConfig  = configs[0];
			 
		        int EGL_CONTEXT_CLIENT_VERSION = 0x3098;   
		        // Requests client version 2 so the context matches the ES2 renderable bit asked
		        // for in the config.
		        int[] attrib_list = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE };   

		        EGLContext moEglContext  = mEgl.eglCreateContext(moEglDisplay, moEglConfig,  
		        		EGL10.EGL_NO_CONTEXT, attrib_list); 
		        
				SurfaceHolder holder = sfView.getHolder();
				
				EGLSurface moEglSurface = EGL10.EGL_NO_SURFACE;
				 
				 // An exception is folded into EGL_NO_SURFACE so that both kinds of failure take
				 // the same cleanup branch below.
				 try {   
			   		 moEglSurface = mEgl.eglCreateWindowSurface(moEglDisplay, moEglConfig, holder, null);   
				 } catch (Exception e) {   
					 moEglSurface = EGL10.EGL_NO_SURFACE;	     
			     }  
				 
				 if( moEglSurface == EGL10.EGL_NO_SURFACE)
				 {
					 // Unbinds any current context before destroying it, then terminates the
					 // display; the fields stay null.
					 mEgl.eglMakeCurrent(moEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);  
					 mEgl.eglDestroyContext(moEglDisplay, moEglContext);  
					 mEgl.eglTerminate(moEglDisplay); 
					 return false;
				 }
				 else
				 {
					 mEglDisplay = moEglDisplay;
					 mEglSurface = moEglSurface;
					 mEglContext  = moEglContext;
					 return true;
				 }
		 }		
	}
	
	 /**
	  * Releases in reverse order of creation: surface, then context, then display, which they both
	  * depend on.
	  */
	 public void  uinitSurface()
	 {
		 EGL10 mEgl = (EGL10)EGLContext.getEGL();
		 if( mEglSurface != null )
		 {
			 Log.d("Surface_test","uinitSurface");
			 // Unbinds from the current thread first so the surface is not current while it is
			 // destroyed.
			 mEgl.eglMakeCurrent((EGLDisplay) mEglDisplay, EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_CONTEXT);
			 mEgl.eglDestroySurface((EGLDisplay) mEglDisplay, (EGLSurface) mEglSurface);
			 mEglSurface = null;
		 }
		 if( mEglContext != null )
		 {
			 mEgl.eglMakeCurrent((EGLDisplay) mEglDisplay, EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_CONTEXT);
			 mEgl.eglDestroyContext((EGLDisplay) mEglDisplay,  (EGLContext) mEglContext);
			 mEglContext = null;
		 }
		 if( mEglDisplay != null )
		 {
			 mEgl.eglTerminate( (EGLDisplay) mEglDisplay);
			 mEglDisplay = null;
		 }
	 }	
}
