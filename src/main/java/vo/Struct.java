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
	@SuppressWarnings("unchecked")
	protected <M extends Member> M[] array(M[] members)
	{
		// Members are laid out in the order they are created.
		for(int i = 0; i < members.length; i++)
			members[i] = (M)(members instanceof Unsigned8[] ? new Unsigned8() : members instanceof Unsigned16[] ? new Unsigned16() : new Unsigned32());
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
	@SuppressWarnings("unchecked")
	protected <S extends javolution.io.Struct> S[] array(S[] structs)
	{
		// The layouts are package-private, so they are created here rather than by javolution.
		try
		{
			Constructor<?> constructor = structs.getClass().getComponentType().getDeclaredConstructor();
			for(int i = 0; i < structs.length; i++)
				structs[i] = inner((S)constructor.newInstance());
			return structs;
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalArgumentException("Cannot create " + structs.getClass().getComponentType().getName(), e);
		}
	}
}
