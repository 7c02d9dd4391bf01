package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionLookup 
{

private static final Object[] cache;
private static final String[] decodedStrings;
private static final String[] decodedStrings2;
private static final String[] decodedStrings3;

/**
 * Looks up the class for an entry and caches it. A String in the cache slot means the entry has
 * not been resolved yet; any other value is the Class loaded earlier, so later calls skip
 * Class.forName.
 */
private static Class resolveClass(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	try
	{
		// Only the first call for an entry loads the class. The loaded Class then replaces the
		// String in the cache, so the instanceof test fails on every later call.
		if (cached instanceof String) 
		{
			// Will throw an exception on failure
			String className = decodedStrings[entry];
			cached = Class.forName(className);
			cache[entry] = cached;
		}
	}
	catch (Exception e) {throw new RuntimeException(e.toString());}
	return (Class)cached;
}
/**
 * Searches only the fields declared directly on this class, not inherited ones. Both the name and
 * the exact type must match, so a field with the same name but a different type is skipped.
 * Returns null when nothing matches.
 */
private static Field findDeclaredField(Class origin, String fieldName, Class fieldType)
{
	Field[] fields = origin.getDeclaredFields();
	for (Field field : fields)
	{
		if (field.getName().equals(fieldName) && field.getType() == fieldType)
			return field;
	}
	return null;
}
/**
 * Depth-first search of the class and then each of its superinterfaces in declaration order, where
 * interface constants live. Superclasses are not walked here; resolveField does that itself.
 */
private static Field findField(Class origin, String fieldName, Class fieldType)
{
	Field field;
	Class[] interfaces;
	field = findDeclaredField(origin, fieldName, fieldType);
	if (field != null)
		return field;
	interfaces = origin.getInterfaces();
	if (interfaces != null)
	{
		for (int i = 0; i < interfaces.length; i++)
		{
			field = findField(interfaces[i], fieldName, fieldType);
			if (field != null)
				return field;
		}	
	}
	return null;
}
/**
 * Resolves an entry to a Field and caches it in the same slot the raw String held. Later calls
 * return the cached Field without parsing again.
 */
public static Field resolveField(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	if (cached instanceof String) 
	{
		// Entry layout: owner class key, field name and field type key, separated by '\b'; keys are base 36
		String annotation = decodedStrings[entry];
		// The first '\b' ends the owner key. A missing separator makes indexOf return -1 and
		// substring throw, so every entry must hold two separators.
		int nextEnd = annotation.indexOf(8);
		String className = annotation.substring(0, nextEnd);
		// Keys are parsed as base 36 longs and passed back into resolveClass as a lookup key. For
		// example "z" parses to 35 and "10" parses to 36.
		Class origin = resolveClass(Long.parseLong(className, 36), 0);
		int nextStart = nextEnd + 1;
		nextEnd = annotation.indexOf(8, nextStart);
		String fieldName = annotation.substring(nextStart, nextEnd);
		nextStart = nextEnd + 1;
		// The type key runs to the end of the string, so unlike the method layout it has no
		// trailing '\b'.
		String fieldType = annotation.substring(nextStart);
		Class fieldClass = resolveClass(Long.parseLong(fieldType, 36), 0);
		// Walks up the superclass chain. At each level it checks the declared fields first, then
		// the fields reachable through that level's interfaces, so a nearer class wins over a
		// farther one.
		Class scan = origin;
		Class[] interfaces;
		while (true)
		{
			Field field = findDeclaredField(scan, fieldName, fieldClass);
			if (field != null)
			{
				cached = field;
				cache[entry] = cached;
				return field;
			}
			interfaces = scan.getInterfaces();
			if (interfaces != null)
			{
				for (int i = 0; i < interfaces.length; i++)
				{
					field = findField(interfaces[i], fieldName, fieldClass);
					if (field != null)
					{
						cached = field;
						cache[entry] = cached;
						return field;
					}
				}	
			}
			// Reaching java.lang.Object with no match ends the search. The message names the
			// owner, the type and the field.
			if (scan.getName().equals("java.lang.Object"))
			{
				StringBuffer errmsg = new StringBuffer();
				errmsg.append("NoSuchFieldException in ");
				errmsg.append(origin.getName()).append(' ').append(fieldClass.getName()).append(' ').append(fieldName);
				throw new RuntimeException(errmsg.toString());
			}
			scan = scan.getSuperclass();
			// getSuperclass returns null for interfaces and primitives. The walk then continues
			// from the class resolved from this fixed key instead of stopping, so the loop still
			// reaches the java.lang.Object test.
			if (scan == null) scan = resolveClass(128741158097692L, 0);
		}
	}
	return (Field)cached;
}
/**
 * Matches the name, the exact return type and each parameter type by identity. A subtype or a
 * boxed type does not count as equal. The args array may be longer than argsLength; only the first
 * argsLength slots are compared.
 */
private static Method findDeclaredMethod(Class origin, String methodName, Class returnType, int argsLength, Class[] args)
{
	Method[] methods = origin.getDeclaredMethods();
	loop: for (Method method : methods)
	{
		if (!method.getName().equals(methodName)) continue loop;
		if (method.getReturnType() != returnType) continue loop;
		Class[] margs = method.getParameterTypes();
		if (margs.length != argsLength) continue loop;
		for (int i = 0; i < argsLength; i++)
		{
			// The labelled continue skips to the next candidate method, not just the next
			// parameter.
			if (margs[i] != args[i]) continue loop;
		}
		return method;
	}
	return null;
}
/**
 * Declared methods first, then each superinterface recursively, depth first and in declaration
 * order.
 */
private static Method findMethod(Class origin, String methodName, Class returnType, int argsLength, Class[] args)
{
	Method method;
	Class[] interfaces;
	method = findDeclaredMethod(origin, methodName, returnType, argsLength, args);
	if (method != null)
		return method;
	interfaces = origin.getInterfaces();
	if (interfaces != null)
	{
		for (int i = 0; i < interfaces.length; i++)
		{
			method = findMethod(interfaces[i], methodName, returnType, argsLength, args);
			if (method != null)
				return method;
		}	
	}
	return null;
}
/**
 * Resolves an entry to a Method and caches it in place of the String.
 */
public static Method resolveMethod(long annotation0, long annotation1)
{
	int entry = decodeEntry(annotation0, annotation1);
	Object cached = cache[entry];
	if (cached instanceof String) 
	{
		// Entry layout: owner class key, method name, then parameter type keys and the return type key, each ended by '\b'
		String annotation = decodedStrings[entry];
		int nextEnd = annotation.indexOf(8);
		String className = annotation.substring(0, nextEnd);
		Class origin = resolveClass(Long.parseLong(className, 36), 0);
		int nextStart = nextEnd + 1;
		nextEnd = annotation.indexOf(8, nextStart);
		String methodName = annotation.substring(nextStart, nextEnd);
		nextStart = nextEnd + 1;
		// Counts the type keys after the method name, and each must be ended by '\b'. Take
		// "C\bm\bp\br\b": the name ends at index 3, separators follow at 5 and 7, so argsLength is
		// 2, meaning one parameter plus the return type. For "C\bm\br\b" argsLength is 1 and there
		// are no parameters.
		int argsLength = -1;
		do
		{
			nextEnd += 1;
			argsLength += 1;
		}
		while ((nextEnd = annotation.indexOf(8, nextEnd)) > -1);
		// One slot fewer than argsLength, because the last key is the return type.
		Class[] args = new Class[argsLength - 1];
		Class returnType = null;
		for (int i = 0; i < argsLength; i++)
		{
			nextEnd = annotation.indexOf(8, nextStart);
			String className2 = annotation.substring(nextStart, nextEnd);
			// Every key passes through returnType. After the loop it holds the last key, which is
			// the return type; the earlier keys are also copied into args.
			returnType = resolveClass(Long.parseLong(className2, 36), 0);
			if (i < argsLength - 1)
			{
				args[i] = returnType;
			}
			nextStart = nextEnd + 1;
		}
		// First pass: the class and its superclasses, looking at declared methods only. This way a
		// class's own method is preferred over one found through an interface.
		Class scan = origin;
		while (true)
		{
			Method method = findDeclaredMethod(scan, methodName, returnType, argsLength - 1, args);
			if (method != null)
			{
				cached = method;
				cache[entry] = cached;
				return method;
			}
			if (scan.getName().equals("java.lang.Object"))
				break;
			scan = scan.getSuperclass();
			if (scan == null)
			{
				resolveClass(128741158097692L, 0);
				break;
			}
		}
		// Second pass: starting again from the owner, it tries the interfaces of each class in the
		// chain. This is reached only when the first pass found nothing.
		Class[] interfaces;
		scan = origin;
		while (true)
		{
			interfaces = scan.getInterfaces();
			if (interfaces != null)
			{
				for (int i = 0; i < interfaces.length; i++)
				{
					Method method = findMethod(interfaces[i], methodName, returnType, argsLength - 1, args);
					if (method != null)
					{
						cached = method;
						cache[entry] = cached;
						return method;
					}
				}	
			}
			if (scan.getName().equals("java.lang.Object"))
				break;
			scan = scan.getSuperclass();
			// Interfaces have no superclass. The walk continues from the class resolved from this
			// fixed key so that it ends at the java.lang.Object test.
			if (scan == null) scan = resolveClass(128741158097692L, 0);
		}
		// The message lists the owner, the return type, the name and the comma-separated parameter
		// types.
		StringBuffer errmsg = new StringBuffer();
		errmsg.append("NoSuchMethodException in ");
		errmsg.append(origin.getName()).append(' ').append(returnType.getName()).append(' ').append(methodName).append('(');
		// The index is advanced inside the body, so the comma is written only between names and
		// not after the last one.
		for (int i = 0; i < argsLength - 1; )
		{
			errmsg.append(args[i].getName());
			if ((++i) < argsLength - 1) errmsg.append(", ");
		}
		errmsg.append(')');
		throw new RuntimeException(errmsg.toString());
	}
	return (Method)cached;
}
/**
 * The packArgs overloads build the Object[] passed to a reflective call. Each primitive is boxed
 * (long to Long, int to Integer, boolean to Boolean) and kept in the same position as its
 * parameter. Callers pick the overload by the static types of their arguments, so the order of the
 * types in each signature must match the target method's parameters.
 */
public static Object[] packArgs(Object a1)
{
	Object[] args = new Object[1];
	args[0] = a1;return args;
}

public static Object[] packArgs(Object a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(long a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = a2;return args;
}

public static Object[] packArgs(long a1)
{
	Object[] args = new Object[1];
	args[0] = (long)a1;return args;
}

/**
 * Returns a new empty array on each call, for methods that take no parameters.
 */
public static Object[] packArgs()
{
	Object[] args = new Object[0];
	return args;
}

public static Object[] packArgs(Object a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = a2;return args;
}

public static Object[] packArgs(int a1)
{
	Object[] args = new Object[1];
	args[0] = (int)a1;return args;
}

public static Object[] packArgs(boolean a1)
{
	Object[] args = new Object[1];
	args[0] = (boolean)a1;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(boolean a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (boolean)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(Object a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, int a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (int)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, boolean a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(long a1, boolean a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(boolean a1, long a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;return args;
}

public static Object[] packArgs(boolean a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(int a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, boolean a4, boolean a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (boolean)a4;args[4] = (boolean)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, int a2, long a3, Object a4, long a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (int)a2;args[2] = (long)a3;args[3] = a4;args[4] = (long)a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6, Object a7, long a8, boolean a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;args[7] = (long)a8;args[8] = (boolean)a9;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4, Object a5, long a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;args[4] = a5;args[5] = (long)a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, Object a4, long a5, Object a6, long a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = (long)a7;args[7] = a8;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3, long a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (long)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5, int a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = (long)a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, int a4, Object a5, long a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (int)a4;args[4] = a5;args[5] = (long)a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, long a4, Object a5, long a6, int a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;args[4] = a5;args[5] = (long)a6;args[6] = (int)a7;args[7] = a8;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, Object a5, Object a6, int a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;args[6] = (int)a7;return args;
}

public static Object[] packArgs(boolean a1, boolean a2, boolean a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, long a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (long)a6;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, long a4, long a5, Object a6, Object a7, Object a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (long)a4;args[4] = (long)a5;args[5] = a6;args[6] = a7;args[7] = a8;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3, Object a4, Object a5, int a6, Object a7, Object a8, Object a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = a7;args[7] = a8;args[8] = a9;return args;
}

public static Object[] packArgs(Object a1, int a2)
{
	Object[] args = new Object[2];
	args[0] = a1;args[1] = (int)a2;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, int a2, Object a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (int)a2;args[2] = a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, long a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (long)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = a6;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4, Object a5, Object a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;args[5] = a6;args[6] = a7;return args;
}

public static Object[] packArgs(boolean a1, long a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, Object a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, int a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = (int)a4;args[4] = a5;return args;
}

public static Object[] packArgs(int a1, long a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = (long)a2;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, int a3, boolean a4, long a5, boolean a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (int)a3;args[3] = (boolean)a4;args[4] = (long)a5;args[5] = (boolean)a6;return args;
}

public static Object[] packArgs(int a1, Object a2)
{
	Object[] args = new Object[2];
	args[0] = (int)a1;args[1] = a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3, long a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (long)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(boolean a1, boolean a2)
{
	Object[] args = new Object[2];
	args[0] = (boolean)a1;args[1] = (boolean)a2;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, long a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, Object a4, long a5, boolean a6)
{
	Object[] args = new Object[6];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = (long)a5;args[5] = (boolean)a6;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, int a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;return args;
}

public static Object[] packArgs(long a1, boolean a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(boolean a1, boolean a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (boolean)a1;args[1] = (boolean)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;args[3] = a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, boolean a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = (boolean)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, boolean a5, Object a6, boolean a7, Object a8, boolean a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (boolean)a5;args[5] = a6;args[6] = (boolean)a7;args[7] = a8;args[8] = (boolean)a9;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;args[3] = a4;return args;
}

public static Object[] packArgs(long a1, Object a2, int a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (int)a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(long a1, long a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = (long)a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, long a3, Object a4, Object a5, int a6, int a7, Object a8, long a9)
{
	Object[] args = new Object[9];
	args[0] = a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = (int)a7;args[7] = a8;args[8] = (long)a9;return args;
}

public static Object[] packArgs(Object a1, long a2, boolean a3, boolean a4, int a5)
{
	Object[] args = new Object[5];
	args[0] = a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;args[4] = (int)a5;return args;
}

public static Object[] packArgs(Object a1, Object a2, boolean a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = a2;args[2] = (boolean)a3;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4, Object a5)
{
	Object[] args = new Object[5];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, boolean a4, Object a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (boolean)a4;args[4] = a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, boolean a2, long a3, Object a4, boolean a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = (boolean)a2;args[2] = (long)a3;args[3] = a4;args[4] = (boolean)a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3, long a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;args[3] = (long)a4;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3, Object a4, boolean a5, long a6, Object a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;args[3] = a4;args[4] = (boolean)a5;args[5] = (long)a6;args[6] = a7;return args;
}

public static Object[] packArgs(long a1, boolean a2, boolean a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = (boolean)a2;args[2] = (boolean)a3;args[3] = a4;return args;
}

public static Object[] packArgs(boolean a1, long a2, boolean a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = (boolean)a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(boolean a1, long a2, Object a3, Object a4, int a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = (boolean)a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = (int)a5;args[5] = a6;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, long a4, Object a5, int a6, boolean a7)
{
	Object[] args = new Object[7];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (long)a4;args[4] = a5;args[5] = (int)a6;args[6] = (boolean)a7;return args;
}

public static Object[] packArgs(Object a1, long a2, int a3, Object a4, Object a5, int a6, Object a7, long a8)
{
	Object[] args = new Object[8];
	args[0] = a1;args[1] = (long)a2;args[2] = (int)a3;args[3] = a4;args[4] = a5;args[5] = (int)a6;args[6] = a7;args[7] = (long)a8;return args;
}

public static Object[] packArgs(Object a1, boolean a2, Object a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (boolean)a2;args[2] = a3;return args;
}

public static Object[] packArgs(long a1, Object a2, long a3)
{
	Object[] args = new Object[3];
	args[0] = (long)a1;args[1] = a2;args[2] = (long)a3;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, Object a4, Object a5, boolean a6, Object a7, Object a8, int a9, Object a10, Object a11, Object a12)
{
	Object[] args = new Object[12];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = (boolean)a6;args[6] = a7;args[7] = a8;args[8] = (int)a9;args[9] = a10;args[10] = a11;args[11] = a12;return args;
}

public static Object[] packArgs(long a1, Object a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, long a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = (long)a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(Object a1, int a2, int a3)
{
	Object[] args = new Object[3];
	args[0] = a1;args[1] = (int)a2;args[2] = (int)a3;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, boolean a4)
{
	Object[] args = new Object[4];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = (boolean)a4;return args;
}

public static Object[] packArgs(long a1, Object a2, boolean a3, int a4)
{
	Object[] args = new Object[4];
	args[0] = (long)a1;args[1] = a2;args[2] = (boolean)a3;args[3] = (int)a4;return args;
}

public static Object[] packArgs(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6)
{
	Object[] args = new Object[6];
	args[0] = a1;args[1] = a2;args[2] = a3;args[3] = a4;args[4] = a5;args[5] = a6;return args;
}

public static Object[] packArgs(boolean a1, Object a2, long a3, Object a4)
{
	Object[] args = new Object[4];
	args[0] = (boolean)a1;args[1] = a2;args[2] = (long)a3;args[3] = a4;return args;
}

}
