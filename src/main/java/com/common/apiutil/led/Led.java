/*
 * Switches LEDs, fill lights and indicators, and reads or sets their state, by calling a platform
 * LED service through Java reflection. Every public method takes the same path: it loads the
 * LEDServiceManager class by name, fetches the service object from a Context under the key "LED",
 * looks up a public method of the same name that takes int parameters, and invokes it on that
 * service. Class or method lookup failures and reflection misuse become InternalErrorException. An
 * exception thrown inside the service becomes CommonException. Each call holds this instance's
 * monitor, and nothing is cached between calls, so every call repeats the full lookup.
 */
package com.common.apiutil.led;

import android.content.Context;

import com.common.apiutil.CommonException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each public method is a separate wrapper with its own copy of the lookup code. A change to how
 * the service is found or how errors are mapped must be made in every method.
 */
public class Led {
	/**
	 * Context used to fetch the service in every method except brightnessAdjustment,
	 * openIrLedFillLight and openWhiteFillLightPwm, which use the Context passed to them. It is
	 * set once in the constructor and never reassigned, so a null ctx fails only when the first
	 * such method calls getSystemService.
	 */
	private Context mContext;
	
	/** 
     * Constructs a new {@code Led} instance with the specified parameters. 
     * 
     * @param ctx context for this {@code Led}
     */  
	public Led(Context ctx) {
		mContext = ctx;
		// Runs once per instance, in the constructor, so it has already run before any method
		// below does its reflective class and method lookups.
		SystemUtil.releaseReflectionLimit();
	}
	
	/** 
     * on the LED with the specified id
     * 
     * @param id the current Led
     * @throws CommonException if the LED service call fails
     * @throws InternalErrorException if the LED service or its method cannot be reached
     */  
	public void on(int id) throws CommonException {
		// Locks on this instance, so concurrent calls on one Led run one at a time. Two Led
		// objects do not share a lock, so their calls can still reach the service together.
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				// The service class is named only as a string. If it is not present at runtime,
				// the resulting ClassNotFoundException is turned into InternalErrorException and
				// no service call is made.
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			// On Android, getSystemService returns null for a name it does not know. Invoking an
			// instance method on a null receiver throws NullPointerException, and none of the
			// catch clauses below catches that.
			service = mContext.getSystemService("LED");

			try {
				// getMethod finds only public methods, and the parameter types must match exactly.
				// A service method declared with Integer instead of int would not be found, and
				// the call would end in InternalErrorException.
				method = clazz.getMethod("on", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// The int id is boxed for invoke and unboxed by reflection. Any value the service
				// returns is ignored here.
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				// invoke throws this when the service object is not an instance of the loaded
				// class, or when the arguments do not fit the parameter types.
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// Any exception thrown by the service itself arrives wrapped in
				// InvocationTargetException. The wrapped exception is dropped and a new
				// CommonException without a cause is thrown.
				throw new CommonException();
			}
		}
	}
	
	/** 
     * off the LED with the specified id
     * 
     * @param id the current Led
     * @throws CommonException if the LED service call fails
     * @throws InternalErrorException if the LED service or its method cannot be reached
     */  
	public void off(int id) throws CommonException {
		// Same lookup and error mapping as on, but it calls the service's off method with the same
		// id.
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				// Resolves off(int). If the service has no such public method, the call ends in
				// InternalErrorException before the service is touched.
				method = clazz.getMethod("off", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}
	
	/**
	 * Both values are passed to the service unchanged. No range check is made here on id or
	 * interval, so a zero or negative interval reaches the service as is.
	 */
	public void blink(int id,int interval) throws CommonException {
		synchronized (this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			service = mContext.getSystemService("LED");


			try {
				// The signature must be exactly (int, int), and the arguments are passed in that
				// order: id first, then interval.
				method = clazz.getMethod("blink", new Class[]{int.class,int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id,interval);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
		}
	}

	/**
	 * Returns whatever int the service's powerRedLed returns; this class gives that value no
	 * meaning of its own.
	 */
	public int powerRedLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("powerRedLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// The result is cast to Integer and then unboxed into an int. If the service
				// returns null, unboxing throws NullPointerException, and that exception is not
				// caught here. For example, a service result of 1 is returned to the caller as 1.
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
	
	/**
	 * Same pattern as powerRedLed, including returning the service's int unchanged, but it calls
	 * powerGreenLed.
	 */
	public int powerGreenLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("powerGreenLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// A null result here also fails when it is unboxed into the final int status.
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
	
	/**
	 * Same pattern as powerRedLed, but it calls the service's powerYellowLed.
	 */
	public int powerYellowLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("powerYellowLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
	
	/**
	 * Same pattern as powerRedLed, but it calls networkRedLed. A method that fails to resolve or
	 * to invoke maps to the same two exception types.
	 */
	public int networkRedLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("networkRedLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
	
	/**
	 * Same pattern as networkRedLed, but it calls networkGreenLed.
	 */
	public int networkGreenLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("networkGreenLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
	
	/**
	 * Same pattern as networkRedLed, but it calls networkYellowLed.
	 */
	public int networkYellowLed(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}

			service = mContext.getSystemService("LED");


			try {
				method = clazz.getMethod("networkYellowLed", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}

	/**
	 * On success, the return value is the caller's id, not a status. Failures are reported only by
	 * exceptions.
	 */
	public int openGreenFillLight(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			// Declared as Integer rather than int, so a null result from the service is stored
			// without unboxing and causes no NullPointerException.
			final Integer status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openGreenFillLight", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// A result that is not an Integer would still fail the cast with
				// ClassCastException, which is not caught.
				status = (Integer)method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			// the service result is not returned; the caller gets its own id back
			return id;
		}
	}
	
	/**
	 * Returns -1 after every successful call, so the return value carries no information from the
	 * service. Failures come only as exceptions.
	 */
	public int openRedFillLight(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openRedFillLight", new Class[] {int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// The service's return value, if any, is discarded.
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same as openRedFillLight, but it calls openBlueFillLight. It returns -1 when the call
	 * succeeds.
	 */
	public int openBlueFillLight(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openBlueFillLight", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same as openRedFillLight, but it calls openWhiteFillLight. It returns -1 when the call
	 * succeeds.
	 */
	public int openWhiteFillLight(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openWhiteFillLight", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same as openRedFillLight, but it calls openGreen1Indicator. The same fixed -1 return applies
	 * to the numbered indicator methods that follow.
	 */
	public int openGreen1Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openGreen1Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	/**
	 * Same as openGreen1Indicator, but it calls openGreen2Indicator.
	 */
	public int openGreen2Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openGreen2Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	/**
	 * Same as openGreen1Indicator, but it calls openGreen3Indicator.
	 */
	public int openGreen3Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openGreen3Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	/**
	 * Same as openGreen1Indicator, but it calls openGreen4Indicator.
	 */
	public int openGreen4Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openGreen4Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same pattern as the green indicators, but it calls openRed1Indicator. It returns -1 on
	 * success.
	 */
	public int openRed1Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openRed1Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same pattern, but it calls openRed2Indicator.
	 */
	public int openRed2Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openRed2Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same pattern, but it calls openRed3Indicator.
	 */
	public int openRed3Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openRed3Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Same pattern, but it calls openRed4Indicator.
	 */
	public int openRed4Indicator(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("openRed4Indicator", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}

	/**
	 * Calls the service's netLedPower with id and returns -1 on success. Any value the service
	 * returns is ignored.
	 */
	public int netLedPower(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("netLedPower", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Calls the service's powerLedPower with id and returns -1 on success.
	 */
	public int powerLedPower(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("powerLedPower", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Calls the service's dcLedPower with id and returns -1 on success.
	 */
	public int dcLedPower(int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				method = clazz.getMethod("dcLedPower", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * The service is fetched from the context argument, not from mContext, so a null context fails
	 * here even when the constructor received a valid one. Unlike most methods, this one passes a
	 * CommonException raised by the service through unchanged.
	 */
	public int brightnessAdjustment(Context context, int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			// Starts at 0, but it is overwritten before the only return, so 0 is never returned.
			int status = 0;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			

			// This lookup uses the parameter, so mContext plays no part in this method.
			service = context.getSystemService("LED");

			try {
				method = clazz.getMethod("brightnessAdjustment", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				status = (Integer)method.invoke(service, id);
				// The return sits inside the try block, so the catch clauses below cover only the
				// failures of invoke, the cast and unboxing. A null result still throws
				// NullPointerException, which is not caught.
				return status;
			} catch (IllegalArgumentException e) {
				
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// Takes the exception the service threw out of its reflective wrapper. The cast to
				// Exception assumes the service threw an Exception rather than an Error.
				Exception exception = (Exception)e.getTargetException();
				// If the service threw a CommonException, that same object is rethrown, so the
				// caller sees its type and any detail it carries. For example, a CommonException
				// thrown by the service reaches the caller as is, while an IllegalStateException
				// becomes a new, plain CommonException.
				if (exception instanceof CommonException) {
					throw (CommonException)exception; 
				}
				throw new CommonException();
			}
		}
	}
	
	/**
	 * Same flow as brightnessAdjustment: it uses the context argument, returns the service's int
	 * and passes a service CommonException through. It calls openIrLedFillLight.
	 */
	public int openIrLedFillLight(Context context,int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			int status = 0;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			

			service = context.getSystemService("LED");

			try {
				method = clazz.getMethod("openIrLedFillLight", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// An Integer result is unboxed and returned; a null result throws
				// NullPointerException here.
				status = (Integer)method.invoke(service, id);
				return status;
			} catch (IllegalArgumentException e) {
				
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				// Unwraps the service's exception so that a CommonException from the service is
				// rethrown rather than replaced.
				Exception exception = (Exception)e.getTargetException();
				if (exception instanceof CommonException) {
					throw (CommonException)exception; 
				}
				throw new CommonException();
			}
		}
	}
	
	/**
	 * Takes its own Context like brightnessAdjustment, but it follows the fixed -1 pattern.
	 * Service exceptions are replaced by a new CommonException rather than passed through.
	 */
	public int openWhiteFillLightPwm(Context context,int id) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			// This lookup uses the parameter, not mContext.
			service = context.getSystemService("LED");

			try {
				method = clazz.getMethod("openWhiteFillLightPwm", new Class[]{int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				method.invoke(service, id);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return -1;
		}
	}
	
	/**
	 * Passes three ints to the service in the order id, red, green, and returns the service's int
	 * result. No range check is made here on the colour values.
	 */
	public int setColorLed(int id,int red,int green) throws CommonException {
		synchronized(this) {
			final Class<?> clazz;
			final Object service;
			final Method method;
			final int status;
			
			/**get the system service */  
			try {
				clazz = Class.forName("com.common.sdk.led.LEDServiceManager");
			} catch (ClassNotFoundException e) {
				throw new InternalErrorException();
			}
			
			service = mContext.getSystemService("LED");

			try {
				// The signature must be exactly (int, int, int). A service method with a different
				// count or order of parameter types would not resolve, and the call would end in
				// InternalErrorException.
				method = clazz.getMethod("setColorLed", new Class[]{int.class,int.class,int.class});
			} catch (NoSuchMethodException e) {
				throw new InternalErrorException();
			}

			try {
				// The arguments are boxed in the order they are declared. As in powerRedLed, a
				// null result fails when it is unboxed into the final int status.
				status = (Integer)method.invoke(service, id,red,green);
			}  catch (IllegalArgumentException e) {
				throw new InternalErrorException();
			} catch (IllegalAccessException e) {
				throw new InternalErrorException();
			} catch (InvocationTargetException e) {
				throw new CommonException();
			}
			
			return status;
		}
	}
}
