/*
 * Reaches a platform print service through Context.getSystemService("extprint") and forwards each
 * call to the method of the same name on ExternalPrinterServiceManager, which is found by
 * reflection on every call. Each public method runs the same steps inside synchronized(this): it
 * loads the manager class by name, fetches the service object, looks up the method by its exact
 * parameter types, invokes it, and casts the result. Because the lock is the wrapper instance,
 * calls through one ExternalPrinter never overlap, while separate instances are not serialized
 * against each other. Methods that return int, long or String start from a default (-1 or null),
 * and that default is what the caller gets when the lookup or invoke throws. The void methods
 * discard whatever the service returns. The only state the class holds is the Context.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds only the Context used to reach the service. No reflected Class, Method or service object
 * is cached, so each call repeats the full lookup before invoking.
 */
public class ExternalPrinter {
	/**
	 * Set once by the constructor and read by every method to call getSystemService. It must be
	 * non-null, because every method dereferences it.
	 */
	private Context mContext;

	// 构造函数
	public ExternalPrinter(Context context) {
		mContext = context;
	}

	/*
	 * 打开打印机设备
	 * 返回：0：成功  负数：失败
	 */
	public int openDevice(int timeout, int cutter_device) {
		// Preset failure value. ret is overwritten only by a successful invoke, so the caller gets
		// -1 when the class is missing or when invoke throws one of the caught exceptions.
		int ret = -1;
		// Locking on this serializes every call made on the same wrapper. For example, transmit on
		// one thread waits while openDevice on another thread is still inside this block.
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				// The class is resolved by name at run time, so the wrapper compiles without that
				// SDK on the classpath. When the class is absent, this method returns -1 at once.
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			// The object registered under "extprint" becomes the receiver of the reflected call.
			// Method.invoke rejects a receiver that is not an instance of the manager class with
			// IllegalArgumentException, which is caught here and leaves ret at -1.
			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The parameter types must match the service signature exactly, here
				// openDevice(int, int). timeout and cutter_device are boxed for invoke and unboxed
				// again on the service side.
				method = clsServiceManager.getMethod("openDevice", int.class, int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				// The Object returned by invoke is cast to Integer and unboxed. An exception
				// thrown inside the service arrives as InvocationTargetException and leaves ret at
				// -1, so a thrown error and a returned -1 look the same to the caller.
				ret = (Integer) method.invoke(extPrintService, timeout, cutter_device);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 关闭打印机设备
	 * 返回：0：成功  负数：失败
	 */
	public int closeDevice() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// This is a no-argument lookup. Otherwise the steps and the -1 default are the
				// same as in openDevice.
				method = clsServiceManager.getMethod("closeDevice");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		// Returns the service's own result code, or the -1 default if the class lookup or the
		// invocation threw.
		return ret;
	}

	/*
	 * 打印机状态
	 * 返回：0：成功  负数：失败
	 */
	public int getStatus() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The service method invoked is checkStatus, the same one that checkStatus() below
				// calls. Both wrappers therefore return the same value for the same device state.
				method = clsServiceManager.getMethod("checkStatus");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 升级固件
	 * 返回：0：成功  负数：失败
	 */
	public int upgrade(byte[] file){
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up upgrade(byte[]). The whole image goes over in one call while the lock
				// is held, so other calls on this wrapper wait until the upgrade returns.
				method = clsServiceManager.getMethod("upgrade", byte[].class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				// invoke takes Object... args, and a byte[] is not an Object[]. It is therefore
				// wrapped as a single argument rather than spread into its bytes, which matches
				// the one-parameter signature.
				ret = (Integer) method.invoke(extPrintService, file);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 获取Bootloader固件版本
	 * 返回：获取成功则为版本号，否则为NULL
	 */
	public String getBootloaderVersion() {
		// For the String methods the failure value is null, not -1. Callers must null-check the
		// result instead of testing for a negative number.
		String ver = null;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ver;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				method = clsServiceManager.getMethod("getBootloaderVersion");
			} catch (NoSuchMethodException e1) {
			}
			try {
				// Cast to String. A null returned by the service and a failed lookup or invoke
				// both reach the caller as null and cannot be told apart.
				ver = (String) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ver;
	}

	/*
	 * 获取app固件版本
	 * 返回：获取成功则为版本号，否则为NULL
	 */
	public String getAppVersion(){
		String ver = null;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ver;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Same shape as getBootloaderVersion: a no-argument lookup, a String cast, and
				// null on any caught failure.
				method = clsServiceManager.getMethod("getAppVersion");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ver = (String) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ver;
	}

	/*
	 * 加载内核
	 * 返回：0：成功  负数：失败
	 */
	public int loadKernel() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// No-argument call. The integer result is passed through unchanged, and the -1
				// default applies only when reflection or the service throws.
				method = clsServiceManager.getMethod("loadKernel");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 获取密钥
	 * 返回：0：成功  负数：失败
	 */
	public int getKey() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Same steps as loadKernel, with only the method name string changed. The name
				// must match the service method exactly, because getMethod matches names
				// literally.
				method = clsServiceManager.getMethod("getKey");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 清空密钥
	 * 返回：0：成功  负数：失败
	 */
	public int clearKey() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// No-argument call whose result code is returned as is. A service exception is
				// swallowed and reported as -1.
				method = clsServiceManager.getMethod("clearKey");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 判断密钥是否为空
	 */
	public int isEmptyKey() {
		// Starts from -1 like the other int methods. Any other value comes unchanged from the
		// service's isEmptyKey, so its meaning is whatever the service defines.
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				method = clsServiceManager.getMethod("isEmptyKey");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 设置灯状态
	 * 返回：0：成功  负数：失败
	 */
	public int setLed(int flag) {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up setLed(int). flag is forwarded without any range check, so the service
				// alone decides which values it accepts.
				method = clsServiceManager.getMethod("setLed", int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService, flag);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 蜂鸣
	 * 返回：0：成功  负数：失败
	 */
	public int setBeep(int times) {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up setBeep(int). times is forwarded as given, so a zero or negative count
				// is handled entirely by the service.
				method = clsServiceManager.getMethod("setBeep", int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService, times);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}
	
	/*
	 * 打印机通讯传输
	 * 返回：0：成功  负数：失败
	 */
	public int transmit(int timeout, int serial, byte[] request, int requestLen, byte[] response,
						int[] responseLen) {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Six-parameter signature (int, int, byte[], int, byte[], int[]). All six types
				// must line up in order, or getMethod finds nothing.
				method = clsServiceManager.getMethod("transmit", int.class,int.class, byte[].class, int.class, byte[].class, int[].class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				// The arrays are passed as references, not copies, so anything the service writes
				// into response or responseLen is visible to the caller after return. requestLen
				// travels separately from request; for example, a 64-byte buffer with requestLen
				// 10 hands over all 64 bytes plus the count 10.
				ret = (Integer) method.invoke(extPrintService, timeout, serial, request, requestLen, response, responseLen);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 绘制256位图
	 * 返回：0：成功  负数：失败
	 */
	public int drawBmp256(int x, int y, byte[] points) {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up drawBmp256(int, int, byte[]). The coordinates and the point data are
				// forwarded unchanged.
				method = clsServiceManager.getMethod("drawBmp256", int.class, int.class, byte[].class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				// points is passed as one argument by reference. The service reads the caller's
				// array directly, so the caller should not modify it while this call runs.
				ret = (Integer) method.invoke(extPrintService, x, y, points);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

	/*
	 * 转成256位图
	 * 返回：失败时为-1
	 */
	public long bmpConvertTo256(byte[] path, byte[] points) {
		// This method returns long, so the failure default is -1 widened to long. The service
		// method must return a long, because the boxed result is cast to Long.
		long ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The path is passed as a byte array, not a String, so the caller chooses its
				// encoding. points is handed over by reference, so the service can fill it for the
				// caller.
				method = clsServiceManager.getMethod("bmpConvertTo256", byte[].class, byte[].class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				// A Long cast is used rather than Integer. Casting an Integer result here would
				// throw ClassCastException, which none of the catch clauses handles.
				ret = (Long) method.invoke(extPrintService, path, points);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

    /*
     * 开启打印机
     */
    public void start() {
        // The void operations use the same lookup-and-invoke steps but have no default to return.
        // The caller learns nothing about whether the service acted.
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                method = clsServiceManager.getMethod("start");
            } catch (NoSuchMethodException e1) {
            }
            try {
                // The return value of invoke is discarded. Only the side effect in the service
                // matters.
                method.invoke(extPrintService);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 停止打印机
	 */
	public void stop() {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// No-argument lookup of stop. Like start, it returns nothing, so the caller cannot
				// observe its result.
				method = clsServiceManager.getMethod("stop");
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

    /*
     * 复位打印机
     */
    public void reset() {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // No-argument lookup of reset, run under the same lock as every other call on this
                // wrapper.
                method = clsServiceManager.getMethod("reset");
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 检测打印机状态
	 * 返回:0：成功  负数：失败
	 */
	public int checkStatus() {
		int ret = -1;
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
				return ret;
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Invokes the same service method as getStatus above and returns its Integer
				// result, or -1 on a caught failure.
				method = clsServiceManager.getMethod("checkStatus");
			} catch (NoSuchMethodException e1) {
			}
			try {
				ret = (Integer) method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return ret;
	}

    /*
     * 设置算法
     */
    public void setAlgorithm(int Algo) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Looks up setAlgorithm(int). The Algo value is forwarded unchanged, and its
                // meaning is defined by the service.
                method = clsServiceManager.getMethod("setAlgorithm", int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, Algo);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 设置对齐方式
	 */
	public void setAlgin(int Algin) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The string must match the service's method name character for character.
				// getMethod does no approximate matching, so changing this literal alone would
				// stop the call from resolving.
				method = clsServiceManager.getMethod("setAlgin", int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, Algin);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}


    /*
     * 设置灰度
     */
    public void setGray(int grayLevel) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // grayLevel is passed through without clamping. Any valid range is enforced, if at
                // all, by the service.
                method = clsServiceManager.getMethod("setGray", int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, grayLevel);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 走纸操作
     */
    public void walkPaper(int mm) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // mm is forwarded as an int with no conversion here. The value reaches the service
                // exactly as the caller gave it.
                method = clsServiceManager.getMethod("walkPaper", int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, mm);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 设置打印缩进
	 */
	public void setLeftIndent(int number) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up setLeftIndent(int). number is forwarded unchanged.
				method = clsServiceManager.getMethod("setLeftIndent", int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, number);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}


	/*
	 * 设置行距
	 */
	public void setLineSpace(int number) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Looks up setLineSpace(int). Like the other style setters, it returns nothing and
				// ignores the service result.
				method = clsServiceManager.getMethod("setLineSpace", int.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, number);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

    /*
     * 打印粗体
     */
    public void setBold(boolean flag) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Uses boolean.class, the primitive type. A lookup with Boolean.class would not
                // match a method declared with a primitive boolean parameter.
                method = clsServiceManager.getMethod("setBold", boolean.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, flag);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 打印斜体
     */
    public void setItalic(boolean flag) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Same primitive boolean lookup as setBold. flag is boxed for invoke and unboxed
                // for the service.
                method = clsServiceManager.getMethod("setItalic", boolean.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, flag);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 设置3倍高度
	 */
	public void setThripleHeight(boolean flag) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The literal must stay identical to the service's method name, because reflection
				// resolves it by exact spelling.
				method = clsServiceManager.getMethod("setThripleHeight", boolean.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, flag);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

    /*
     * 打印图片
     */
    public void printLogo(Bitmap bitmap, boolean isCenter) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // The Bitmap is passed by reference to the service without copying. isCenter is
                // boxed to Boolean for invoke.
                method = clsServiceManager.getMethod("printLogo", Bitmap.class, boolean.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, bitmap, isCenter);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 搜寻黑标
     */
    public void searchMark(int nSendLen, int nRecvLen) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Looks up searchMark(int, int). Both lengths are forwarded unchanged, and any
                // result from the service is discarded.
                method = clsServiceManager.getMethod("searchMark", int.class, int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, nSendLen, nRecvLen);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 检查权限
     */
    public void checkPrintAuth(String urlData) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // urlData is forwarded as given, including null. Method.invoke accepts null for a
                // reference parameter, so null reaches the service.
                method = clsServiceManager.getMethod("checkPrintAuth", String.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, urlData);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 添加级别offset
	 */
	public void addStringOffset(int level, String offset) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The parameter order is (int, String), and the lookup must list the types in that
				// same order to find the method.
				method = clsServiceManager.getMethod("addStringOffset", int.class, String.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, level, offset);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

	/*
	 * 设置结束一行
	 */
	public void endLine() {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// No-argument call. Its effect depends only on what the service has received
				// before it.
				method = clsServiceManager.getMethod("endLine");
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

    /*
     * 设置打印权限
     */
    public void setPrintAuthLevel(int level, String number) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Same (int, String) signature as addStringOffset. level and number are forwarded
                // unchanged.
                method = clsServiceManager.getMethod("setPrintAuthLevel", int.class, String.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, level, number);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 添加字符串
	 */
	public void addString(String str) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// Nothing is buffered in this class. Each string goes to the service in its own
				// locked call, so the strings arrive in the order the caller issues addString.
				method = clsServiceManager.getMethod("addString", String.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, str);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

	/*
	 * 打印字符串
	 */
	public void printString() {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// No-argument call. This class holds none of the text, so printString acts only on
				// what the service itself has collected.
				method = clsServiceManager.getMethod("printString");
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

    /*
     * 倍数打印
     */
    public void enlargeFontSize(int x, int y) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Looks up enlargeFontSize(int, int). x and y are forwarded in that order.
                method = clsServiceManager.getMethod("enlargeFontSize", int.class, int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, x, y);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 设置字符大小
     */
    public void setFontSize(int size) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Looks up setFontSize(int). size is forwarded without validation.
                method = clsServiceManager.getMethod("setFontSize", int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, size);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

    /*
     * 设置文本大小
     */
    public void setTextSize(int size) {
        synchronized (this) {
            Class clsServiceManager = null;
            try {
                clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
            } catch (ClassNotFoundException e1) {
            }

            final Object extPrintService = mContext.getSystemService("extprint");
            Method method = null;
            try {
                // Looks up setTextSize(int). It has the same shape as setFontSize but resolves a
                // different service method by name.
                method = clsServiceManager.getMethod("setTextSize", int.class);
            } catch (NoSuchMethodException e1) {
            }
            try {
                method.invoke(extPrintService, size);
            } catch (IllegalArgumentException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }

        }
        return;
    }

	/*
	 * 测量文本
	 */
	public void measureText(int x) {
		synchronized (this) {
			Class clsServiceManager = null;
			try {
				clsServiceManager = Class.forName("com.common.sdk.externalPrint.ExternalPrinterServiceManager");
			} catch (ClassNotFoundException e1) {
			}

			final Object extPrintService = mContext.getSystemService("extprint");
			Method method = null;
			try {
				// The lookup names String.class as the parameter type, so only a service method
				// measureText(String) matches this call.
				method = clsServiceManager.getMethod("measureText", String.class);
			} catch (NoSuchMethodException e1) {
			}
			try {
				method.invoke(extPrintService, x);
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (InvocationTargetException e) {

			}

		}
		return;
	}

}
