/*
 * Gives one printer API that forwards each call to one of two backends, chosen once in the
 * constructor. When SystemUtil reports the service package is not installed, calls go to an
 * in-process NewUsbThermalPrinter. Otherwise they go through reflection to an instance of a
 * printer class loaded by name from that package. Most forwarding methods lock on this wrapper,
 * check whether newUsbThermalPrinter is set, and then either call it directly or look up the
 * same-named public method on clazz and invoke it on owner. Reflective failures become library
 * exceptions: lookup and access problems become InternalErrorException, a missing class or
 * instance becomes NoClassObjectsException, and errors raised inside the service method are
 * translated by throwException from their text. A few methods work on only one of the two paths.
 */
package com.common.apiutil.printer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.common.apiutil.CommonException;
import com.common.apiutil.DeviceAlreadyOpenException;
import com.common.apiutil.DeviceNotFoundException;
import com.common.apiutil.DeviceNotOpenException;
import com.common.apiutil.InternalErrorException;
import com.common.apiutil.NoClassObjectsException;
import com.common.apiutil.NotSupportYetException;
import com.common.apiutil.util.SystemUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("rawtypes")
public class UsbThermalPrinter {
	//Alignment
	public static final int ALGIN_LEFT = 0;
	/**
	 * Values for setAlgin, with ALGIN_LEFT above at 0: 0 is left, 1 middle, 2 right. setAlgin
	 * forwards whatever int it gets, without checking it against these.
	 */
	public static final int ALGIN_MIDDLE = 1;
	public static final int ALGIN_RIGHT = 2;
	
	//Printer status
	public static final int STATUS_OK = 0;
	/**
	 * Status values run from 0 to 4, and some of them are added to a common base to build the
	 * CODE_PRINTER_* constants below. checkStatus does not map its result onto these names; it
	 * returns the backend's int as it is.
	 */
	public static final int STATUS_NO_PAPER = 1;
	public static final int STATUS_OVER_HEAT = 2;
	public static final int STATUS_OVER_FLOW = 3;
	public static final int STATUS_UNKNOWN = 4;
	
	//direction
	public static final int DIRECTION_FORWORD = 0;
	/**
	 * Plain int options that callers pass as arguments; no method in this class reads, checks or
	 * translates them.
	 */
	public static final int DIRECTION_BACK = 1;
	
	//walk mode
	public static final int WALK_DOTLINE = 0;
	/**
	 * Values 0 and 1. Like the direction values, they reach a backend only as the raw int a caller
	 * passes in.
	 */
	public static final int WALK_LINE = 1;
	
	/**
	 * Common base for the CODE_PRINTER_* result codes. Each code is this base plus a small offset,
	 * so every code except CODE_PRINTER_OK (0) falls between 0xF1 and 0xF9.
	 */
	private static final int CODE_PRINTER_BASECODE = 0xF0;
	public static final int CODE_PRINTER_OK = 0;
	/**
	 * 0xF0 + STATUS_NO_PAPER (1) = 0xF1, which is 241.
	 */
	public static final int CODE_PRINTER_NOPAPER = CODE_PRINTER_BASECODE + STATUS_NO_PAPER;
	/**
	 * Takes its offset from STATUS_OVER_FLOW: 0xF0 + 3 = 0xF3, which is 243.
	 */
	public static final int CODE_PRINTER_OVER_HOT = CODE_PRINTER_BASECODE + STATUS_OVER_FLOW;
	/**
	 * Takes its offset from STATUS_OVER_HEAT: 0xF0 + 2 = 0xF2, which is 242.
	 */
	public static final int CODE_PRINTER_COVER_OPENED = CODE_PRINTER_BASECODE + STATUS_OVER_HEAT;
	/**
	 * 0xF0 + 4 = 0xF4; the codes after it count upward from STATUS_UNKNOWN with extra offsets.
	 */
	public static final int CODE_PRINTER_ERR_UNKNOWN = CODE_PRINTER_BASECODE + STATUS_UNKNOWN;
	/**
	 * 0xF0 + 4 + 1 = 0xF5.
	 */
	public static final int CODE_PRINTER_OFFLINE = CODE_PRINTER_BASECODE + STATUS_UNKNOWN +1;
	/**
	 * 0xF0 + 4 + 2 = 0xF6.
	 */
	public static final int CODE_PRINTER_NOFOUND = CODE_PRINTER_BASECODE + STATUS_UNKNOWN +2;
	/**
	 * Offset 4 + 5 gives 0xF9, the highest code. These declarations are not in numeric order, so
	 * 0xF8 and 0xF7 follow below.
	 */
	public static final int CODE_PRINTER_DATA_COMMUNICATION_ERROR  = CODE_PRINTER_BASECODE + STATUS_UNKNOWN +5;
	/**
	 * 0xF0 + 4 + 4 = 0xF8.
	 */
	public static final int CODE_PRINTER_PAPER_WILL_OVER = CODE_PRINTER_BASECODE + STATUS_UNKNOWN +4;
	/**
	 * 0xF0 + 4 + 3 = 0xF7, which fills the gap between CODE_PRINTER_NOFOUND and
	 * CODE_PRINTER_PAPER_WILL_OVER.
	 */
	public static final int CODE_PRINTER_CUTPAPER_ERROR = CODE_PRINTER_BASECODE + STATUS_UNKNOWN +3;

	/**
	 * Set only when the service package is absent. A non-null value sends the forwarding methods
	 * down the direct path, and clazz and owner are then never assigned and stay null.
	 */
	private NewUsbThermalPrinter newUsbThermalPrinter;
	/**
	 * Instance of the loaded service class that reflective calls run against. It stays null if
	 * loading or construction failed; Method.invoke then throws NullPointerException for an
	 * instance method, and the callers turn that into NoClassObjectsException.
	 */
	private Object owner;
	/**
	 * Class loaded from the service package. Methods are looked up on it by name and exact
	 * parameter types on every call, with no caching. It is null when the direct backend is in use
	 * or when the class could not be loaded.
	 */
	private Class clazz;

	/**
	 * Chooses the backend once; nothing later switches it. On the service path the listed failures
	 * are caught and dropped, so a broken setup does not show here. It shows later, when a
	 * forwarding method finds clazz or owner null.
	 */
	public UsbThermalPrinter(Context context) {
		// Runs before either backend is picked, so on the service path it also comes before the
		// reflective class loading below.
		SystemUtil.releaseReflectionLimit();
		if (!SystemUtil.isInstallServiceApk()) {
            newUsbThermalPrinter = new NewUsbThermalPrinter(context);
        } else {
            try {
                // The two flags are the Android options for a package context whose class loader
                // includes that package's code. That is what lets loadClass below find a class
                // that lives in the service package rather than in this app.
                Context anotherContext = SystemUtil.createPackageContext(context, "com.common.service",
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                final ClassLoader classLoader = anotherContext.getClassLoader();
                // Loaded by its fully qualified name. A ClassNotFoundException here is swallowed
                // and leaves clazz null.
                clazz = classLoader.loadClass("com.telpo.tps550.api.printer.UsbThermalPrinter");
                // getDeclaredConstructors returns the declared constructors in no guaranteed
                // order, so the one chosen is simply the first one found with exactly one
                // parameter.
                final Constructor[] con = clazz.getDeclaredConstructors();
                Constructor c = null;
                for (int i = 0; i < con.length; i++) {
                    // Use the constructor that takes a single argument
                    c = con[i];
                    // The loop stops at the first one-parameter constructor. If no constructor has
                    // one parameter, the loop ends holding the last one tried; with an empty
                    // array, c stays null.
                    if (c.getGenericParameterTypes().length == 1) {
                        break;
                    }
                }
                // The caller's context is passed as the single argument. A null c makes this throw
                // NullPointerException, which is caught below like the other failures and leaves
                // owner null.
                owner = c.newInstance(context);
            } catch (final PackageManager.NameNotFoundException e) {
            } catch (final ClassNotFoundException e) {
            } catch (final IllegalAccessException e) {
            } catch (final InstantiationException e) {
            } catch (final InvocationTargetException e) {
            } catch (final NullPointerException e) {
				new NoClassObjectsException();
			}
        }
	}

	/**
	 * Shows the pattern the forwarding methods below follow: take the lock, pick the backend, and
	 * on the service path look up and invoke the same-named method. The lock serializes only calls
	 * made through this one wrapper instance; another wrapper has its own lock. type is forwarded
	 * unchanged.
	 */
	public void start(int type) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    // getMethod matches public methods, inherited ones included, by exact
                    // parameter types. int.class requires the service method to declare a
                    // primitive int, and a missing match raises NoSuchMethodException, which
                    // becomes InternalErrorException.
                    final Method m = clazz.getMethod("start", new Class[]{int.class});
                    // invoke boxes type to an Integer, and reflection unboxes it for the target.
                    // If the service method throws, its exception arrives wrapped in
                    // InvocationTargetException.
                    m.invoke(owner, type);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    // throwException throws on every branch, so control never falls out of this
                    // catch normally.
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					// Reached when clazz is null (lookup on a null class) or owner is null (invoke
					// of an instance method with no target). Both follow a failed setup in the
					// constructor.
					throw new NoClassObjectsException();
				}
            } else {
                // Direct path: exceptions from the in-process backend propagate as they are,
                // without the translation applied to reflective failures.
                newUsbThermalPrinter.start(type);
            }
        }
	}
	
	/**
	 * Same dispatch as start(int), but the lookup uses String.class. The two overloads therefore
	 * reach different service methods even though they share a name.
	 */
	public void start(String name) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("start", new Class[]{String.class});
                    m.invoke(owner, name);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.start(name);
            }
        }
	}
	
	/**
	 * Both arguments are forwarded as given; this class neither checks nor keeps the password.
	 */
	public void setPrintAuthLevel(int mode, String password) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    // The lookup array must list the parameter types in the service method's
                    // order, int first and then String, and the invoke below passes the values in
                    // that same order.
                    final Method m = clazz.getMethod("setPrintAuthLevel", new Class[]{int.class,String.class});
                    m.invoke(owner, mode, password);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setPrintAuthLevel(mode, password);
            }
        }
	}
	
	/**
	 * Called with no parameter types, getMethod matches only a zero-argument reset on the service
	 * class.
	 */
	public void reset() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("reset");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.reset();
            }
        }
	}
	
	/**
	 * distance is not range-checked here. Negative or large values reach the backend unchanged,
	 * and any limit is left to that backend.
	 */
	public void walkPaper(int distance) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("walkPaper", new Class[]{int.class});
                    m.invoke(owner, distance);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.walkPaper(distance);
            }
        }
	}

	/**
	 * Unlike the other methods, stop declares no checked exception. On the service path every
	 * caught failure, including a missing class or instance, is dropped, so stop reports nothing
	 * to its caller. On the direct path an unchecked exception from the backend would still
	 * propagate.
	 */
	public void stop() {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("stop");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                } catch (final InvocationTargetException e) {
                } catch (final NoSuchMethodException e) {
                } catch (final NullPointerException e) {
					new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.stop();
            }
        }
	}
	
	/**
	 * Returns the backend's int unchanged; this class does not map it onto the STATUS_* or
	 * CODE_PRINTER_* constants.
	 */
	public int checkStatus() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("checkStatus");
                    // For a primitive int return, invoke gives back the value boxed as an Integer,
                    // and this cast unboxes it.
                    return (int)m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                return newUsbThermalPrinter.checkStatus();
            }
        }
		// Never executed: every catch above either throws or calls throwException, which always
		// throws. The compiler cannot see that, so a return value is still required.
		return -1;
	}
	
	/**
	 * xScale and yScale are forwarded in that order, with no range check on either one.
	 */
	public void enlargeFontSize(int xScale, int yScale) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("enlargeFontSize", new Class[]{int.class,int.class});
                    m.invoke(owner, xScale, yScale);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.enlargeFontSize(xScale, yScale);
            }
        }
	}

	/**
	 * Forwards size unchanged. setFontSize and setTextSize are separate calls that reach
	 * differently named backend methods, and this class does not relate the two.
	 */
	public void setFontSize(int size) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setFontSize", new Class[]{int.class});
                    m.invoke(owner, size);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setFontSize(size);
            }
        }
	}
	
	/**
	 * Same forwarding as setFontSize, but aimed at the backend's setTextSize.
	 */
	public void setTextSize(int size) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setTextSize", new Class[]{int.class});
                    m.invoke(owner, size);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setTextSize(size);
            }
        }
	}
	
	/**
	 * boolean.class in the lookup means the service method must take a primitive boolean. A method
	 * taking Boolean would not match and would surface as InternalErrorException.
	 */
	public void setUnderline(boolean underline) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setUnderline", new Class[]{boolean.class});
                    m.invoke(owner, underline);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setUnderline(underline);
            }
        }
	}
	
	/**
	 * Forwards its single boolean to setMonoSpace on whichever backend is active.
	 */
	public void setMonoSpace(boolean underline) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setMonoSpace", new Class[]{boolean.class});
                    m.invoke(owner, underline);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setMonoSpace(underline);
            }
        }
	}
	
	public void setHighlight(boolean highlight) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setHighlight", new Class[]{boolean.class});
                    m.invoke(owner, highlight);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setHighlight(highlight);
            }
        }
	}
	
	/**
	 * level passes through without a range check on either path.
	 */
	public void setGray(int level) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setGray", new Class[]{int.class});
                    m.invoke(owner, level);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setGray(level);
            }
        }
	}
	
	/**
	 * The ALGIN_* constants give 0, 1 and 2 for this argument; any other int is forwarded in the
	 * same way.
	 */
	public void setAlgin(int align) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setAlgin", new Class[]{int.class});
                    m.invoke(owner, align);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setAlgin(align);
            }
        }
	}

	/**
	 * Has no direct-path branch and always uses reflection. With the in-process backend, clazz is
	 * null, so the call fails with NoClassObjectsException.
	 */
	@Deprecated
	public void addSringOneLine(String msg) throws CommonException {
		synchronized (this) {
            try {
                final Method m = clazz.getMethod("addSringOneLine", new Class[]{String.class});
                m.invoke(owner, msg);
            } catch (final IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (final InvocationTargetException e) {
                throwException(e);
            } catch (final NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (final NullPointerException e) {
				throw new NoClassObjectsException();
			}
        }
	}

	/**
	 * Same body as addSringOneLine: it works only on the service path, and with the in-process
	 * backend it fails with NoClassObjectsException.
	 */
	public void addStringOneLine(String msg) throws CommonException {
		synchronized (this) {
            try {
                // The lookup uses the name addSringOneLine, so both public spellings end up at the
                // same service method.
                final Method m = clazz.getMethod("addSringOneLine", new Class[]{String.class});
                m.invoke(owner, msg);
            } catch (final IllegalAccessException e) {
                throw new InternalErrorException();
            } catch (final InvocationTargetException e) {
                throwException(e);
            } catch (final NoSuchMethodException e) {
                throw new InternalErrorException();
            } catch (final NullPointerException e) {
				throw new NoClassObjectsException();
			}
        }
	}

	/**
	 * msg is handed on as it is, null included; any null handling belongs to the backend.
	 */
	public void addString(String msg) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("addString", new Class[]{String.class});
                    m.invoke(owner, msg);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.addString(msg);
            }
        }
	}
	
	/**
	 * The order int then String must be the same in the lookup and in the invoke; a lookup with
	 * the types swapped would find no method.
	 */
	public void addStringOffset(int indentPixel, String str) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("addStringOffset", new Class[]{int.class, String.class});
                    m.invoke(owner, indentPixel, str);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.addStringOffset(indentPixel, str);
            }
        }
	}
	
	/**
	 * Zero-argument forward that uses the same exception translation as the other reflective
	 * calls.
	 */
	public void endLine() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("endLine");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.endLine();
            }
        }
	}
	
	/**
	 * Zero-argument forward that takes the same lock as the other calls made through this wrapper.
	 */
	public void clearString() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("clearString");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.clearString();
            }
        }
	}
	
    /**
     * Forwarded like clearString, with the same exception translation on the service path.
     */
    public void printString() throws CommonException {
    	synchronized (this) {
			if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("printString");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.printString();
            }
        }
	}
	
    /**
     * The three ints are forwarded by position as mode, distance and walk. The DIRECTION_* and
     * WALK_* constants are neither applied nor checked here.
     */
    public void printStringAndWalk(int mode, int distance, int walk)throws CommonException {
    	synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("printStringAndWalk", new Class[]{int.class, int.class, int.class});
                    m.invoke(owner, mode, distance, walk);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.printStringAndWalk(mode, distance, walk);
            }
        }
	}

	/**
	 * line_space is forwarded unchanged to the active backend.
	 */
	public void setLineSpace(int line_space) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setLineSpace", new Class[]{int.class});
                    m.invoke(owner, line_space);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setLineSpace(line_space);
            }
        }
	}
	
	/**
	 * indent is forwarded unchanged to the active backend.
	 */
	public void setLeftIndent(int indent) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setLeftIndent", new Class[]{int.class});
                    m.invoke(owner, indent);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setLeftIndent(indent);
            }
        }
	}

	/**
	 * Bitmap is an Android framework class, so Bitmap.class names the same type the service method
	 * declares. This class hands the bitmap over as a reference and does not copy it.
	 */
	public void printLogo(Bitmap bitmap, boolean bCompress) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("printLogo", new Class[]{Bitmap.class, boolean.class});
                    m.invoke(owner, bitmap, bCompress);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.printLogo(bitmap, bCompress);
            }
        }
	}
	
	/**
	 * May return null: the service path returns whatever invoke yields, cast to String, and the
	 * direct path returns the backend's value unchanged.
	 */
	public String getVersion() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("getVersion");
                    return (String)m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                return newUsbThermalPrinter.getVersion();
            }
        }
        // Unreachable, for the same reason as in checkStatus; it is there only to satisfy the
        // compiler.
        return null;
	}

	/**
	 * type and distance are forwarded as given, in that order, to the same-named backend method.
	 */
	public void searchMark(int type, int distance) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("searchMark", new Class[]{int.class, int.class});
                    m.invoke(owner, type, distance);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.searchMark(type, distance);
            }
        }

	}

	/**
	 * Zero-argument forward; a failure raised by the service shows up through throwException's
	 * text matching.
	 */
	public void paperCut() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("paperCut");
                    m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.paperCut();
            }
        }
	}
	
	/**
	 * The flag is forwarded as a primitive boolean, which the service method must declare in
	 * exactly that form.
	 */
	public void setBold(boolean isBold) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setBold", new Class[]{boolean.class});
                    m.invoke(owner, isBold);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setBold(isBold);
            }
        }
	}
	
	/**
	 * Returns the backend's measurement of str. On the service path the Integer from invoke is
	 * unboxed by the cast.
	 */
	public int measureText(String str) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("measureText", new Class[]{String.class});
                    return (int) m.invoke(owner, str);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                return newUsbThermalPrinter.measureText(str);
            }
        }
		// Unreachable, like the trailing returns in checkStatus and getVersion.
		return -1;
	}

	/**
	 * breakMode is forwarded unchanged to the active backend.
	 */
	public void autoBreakSet(boolean breakMode) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("autoBreakSet", new Class[]{boolean.class});
                    m.invoke(owner, breakMode);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.autoBreakSet(breakMode);
            }
        }
	}
	
	/**
	 * The flag is forwarded unchanged to the active backend's setThripleHeight.
	 */
	public void setThripleHeight(boolean thripleHeight) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setThripleHeight", new Class[]{boolean.class});
                    m.invoke(owner, thripleHeight);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setThripleHeight(thripleHeight);
            }
        }
	}
	
	/**
	 * logoData, width and height are forwarded without checking that the array length fits the
	 * given size.
	 */
	public void printLogoRaw(byte[] logoData, int width, int height) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("printLogoRaw", new Class[]{byte[].class, int.class, int.class});
                    m.invoke(owner, logoData, width, height);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.printLogoRaw(logoData, width, height);
            }
        }
	}
	
	/**
	 * Adds isDithering. The four-entry lookup array selects this overload over the three-argument
	 * one, so each overload needs its own matching service method.
	 */
	public void printLogoRaw(byte[] logoData, int width, int height, boolean isDithering) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("printLogoRaw", new Class[]{byte[].class, int.class, int.class, boolean.class});
                    m.invoke(owner, logoData, width, height, isDithering);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.printLogoRaw(logoData, width, height, isDithering);
            }
        }
	}
	
	/**
	 * Passes the raw command bytes through untouched; this class neither builds nor inspects them.
	 */
	public void EscPosCommandExe(byte[] command) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("EscPosCommandExe", new Class[]{byte[].class});
                    m.invoke(owner, command);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.EscPosCommandExe(command);
            }
        }
	}
	
	/**
	 * Sets the flag that isAutoAdjGray reads back from the same backend.
	 */
	public void setAutoAdjGray(boolean autoAdjGray) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setAutoAdjGray", new Class[]{boolean.class});
                    m.invoke(owner,autoAdjGray);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setAutoAdjGray(autoAdjGray);
            }
        }
	}

	public boolean isAutoAdjGray() throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("isAutoAdjGray");
                    // invoke returns a Boolean for a primitive boolean result, and this cast
                    // unboxes it.
                    return (boolean) m.invoke(owner);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
                // Unreachable: every catch above throws. The false is there only to satisfy the
                // compiler.
                return false;
            } else {
                return newUsbThermalPrinter.isAutoAdjGray();
            }
        }
	}
	
	public void setItalic(boolean isItalic) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setItalic", new Class[]{boolean.class});
                    m.invoke(owner,isItalic);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setItalic(isItalic);
            }
        }
	}
	
	/**
	 * flag is forwarded unchanged; this class gives its values no meaning.
	 */
	public void setAlgorithm(int flag) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                try {
                    final Method m = clazz.getMethod("setAlgorithm", new Class[]{int.class});
                    m.invoke(owner,flag);
                } catch (final IllegalAccessException e) {
                    throw new InternalErrorException();
                } catch (final InvocationTargetException e) {
                    throwException(e);
                } catch (final NoSuchMethodException e) {
                    throw new InternalErrorException();
                } catch (final NullPointerException e) {
					throw new NoClassObjectsException();
				}
            } else {
                newUsbThermalPrinter.setAlgorithm(flag);
            }
        }
	}
	
	/**
	 * Works only with the in-process backend. With the service backend it returns at once, with no
	 * printing and no error.
	 */
	public void printColumnsString(String[] colsTextArr,int[] colsWidthArr,int[] colsAlign, int gap) throws CommonException {
    	synchronized (this) {
            if (newUsbThermalPrinter == null) {
                // Returns normally, so a caller on the service backend gets no signal that nothing
                // was done.
                return;
            } else {
                newUsbThermalPrinter.
                        printColumnsString(colsTextArr,colsWidthArr,colsAlign, gap);
            }
        }
	}
	
	/**
	 * Follows the same in-process-only rule as printColumnsString; mode is forwarded unchanged.
	 */
	public void addBox(int mode) throws CommonException {
    	synchronized (this) {
            if (newUsbThermalPrinter == null) {
                return;
            }else {
                newUsbThermalPrinter.addBox(mode);
            }
        }

	}
	
	/**
	 * Takes the same three column arrays as printColumnsString, with a mode in place of gap. The
	 * arrays go on unchecked, including whether their lengths agree, and the service path again
	 * returns without doing anything.
	 */
	public void addColumnsString(String[] colsTextArr,int[] colsWidthArr,int[] colsAlign, int mode) throws CommonException {
		synchronized (this) {
            if (newUsbThermalPrinter == null) {
                return;
            } else {
                newUsbThermalPrinter.
                        addColumnsString(colsTextArr,colsWidthArr,colsAlign, mode);
            }
        }
	}
	
	/**
	 * Turns a failure raised inside the service method into this library's exception types by
	 * searching the text of the wrapped exception. That text is its toString: the class name
	 * followed by any message, so a match can come from either part. Checks run top to bottom and
	 * the first hit wins. Every branch throws a new exception without the original as its cause.
	 */
	private void throwException(final InvocationTargetException e) throws CommonException {
		// Example: a target whose class is NoPaperException has "NoPaper" in its toString and
		// becomes this library's NoPaperException, even if its message also names another
		// condition.
		if (e.getTargetException().toString().contains("NoPaper")) {
			throw new NoPaperException();
		} else if (e.getTargetException().toString().contains("OverHeat")) {
			throw new OverHeatException();
		} else if (e.getTargetException().toString().contains("BlackBlock")) {
			throw new BlackBlockNotFoundException();
		} else if (e.getTargetException().toString().contains("LowPower")) {
			throw new LowPowerException();
		} else if (e.getTargetException().toString().contains("Timeout")) {
			throw new TimeoutException();
		} else if (e.getTargetException().toString().contains("InvalidParameter")) {
			// The only case mapped to IllegalArgumentException rather than to one of the library's
			// own device or printer exception types.
			throw new IllegalArgumentException();
		} else if (e.getTargetException().toString().contains("DeviceNotFound")) {
			// DeviceNotFound, DeviceNotOpen and DeviceAlreadyOpen are not substrings of one
			// another, so for a bare class name their order does not change which one matches.
			throw new DeviceNotFoundException();
		} else if (e.getTargetException().toString().contains("DeviceNotOpen")) {
			throw new DeviceNotOpenException();
		} else if (e.getTargetException().toString().contains("DeviceAlreadyOpen")) {
			throw new DeviceAlreadyOpenException();
		} else if (e.getTargetException().toString().contains("NotSupportYet")) {
			throw new NotSupportYetException();
		} else if (e.getTargetException().toString().contains("InternalError")) {
			// Matches text containing "InternalError", so a target that is itself an
			// InternalErrorException maps back to the same type.
			throw new InternalErrorException();
		} else if (e.getTargetException().toString().contains("DeviceTransmitData")) {
			throw new DeviceTransmitDataException();
		} else if (e.getTargetException().toString().contains("FontError")) {
			throw new FontErrorException();
		} else {
			// Any failure whose text matches none of the substrings above becomes a plain
			// CommonException, and its original type and message are not kept.
			throw new CommonException();
		}
	}
}
