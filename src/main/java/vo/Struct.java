package vo;

import java.lang.reflect.Constructor;
import java.nio.ByteOrder;

/**
 * Base of the *_C layouts in Class_ThreatRecord: a packed, little-endian javolution Struct. Its
 * unsigned members also give their low bits as a signed short or int, and array() fills arrays
 * with these members and with the package-private layouts of this package.
 */
public class Struct extends javolution.io.Struct
{
	@Override
	public ByteOrder byteOrder()
	{
		return ByteOrder.LITTLE_ENDIAN;
	}

	@Override
	public boolean isPacked()
	{
		return true;
	}

	public class Unsigned8 extends javolution.io.Struct.Unsigned8
	{
		public short getShort()
		{
			return get();
		}
	}

	public class Unsigned16 extends javolution.io.Struct.Unsigned16
	{
		// The low 16 bits, so 0xC320 reads negative.
		public short getShort()
		{
			return (short)get();
		}
	}

	public class Unsigned32 extends javolution.io.Struct.Unsigned32
	{
		public int getInt()
		{
			return (int)get();
		}
	}

	@Override
	protected <M extends Member> M[] array(M[] members)
	{
		// Members are laid out in the order they are created.
		Constructor<?> constructor = constructorOf(members.getClass().getComponentType(), true);
		for(int i = 0; i < members.length; i++)
			members[i] = create(constructor, this);
		return members;
	}

	@Override
	protected <M extends Member> M[][] array(M[][] members)
	{
		for(int i = 0; i < members.length; i++)
			array(members[i]);
		return members;
	}

	@Override
	protected <S extends javolution.io.Struct> S[] array(S[] structs)
	{
		Constructor<?> constructor = constructorOf(structs.getClass().getComponentType(), false);
		for(int i = 0; i < structs.length; i++)
			structs[i] = inner(Struct.<S>create(constructor));
		return structs;
	}

	private static Constructor<?> constructorOf(Class<?> type, boolean member)
	{
		try
		{
			Constructor<?> constructor = member ? type.getDeclaredConstructor(type.getEnclosingClass()) : type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor;
		}
		catch(NoSuchMethodException e)
		{
			throw new IllegalArgumentException("No constructor for " + type.getName(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> T create(Constructor<?> constructor, Object... args)
	{
		try
		{
			return (T)constructor.newInstance(args);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot create " + constructor.getName(), e);
		}
	}
}
