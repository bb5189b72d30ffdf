package com.google.gson.jpush.internal.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory
  implements com.google.gson.jpush.am
{
  private static final String decodedText;
  final com.google.gson.jpush.internal.f constructorConstructor;
  private final com.google.gson.jpush.j fieldNamingPolicy;
  private final com.google.gson.jpush.internal.s excluder;

  public ReflectiveTypeAdapterFactory(com.google.gson.jpush.internal.f constructorConstructor, com.google.gson.jpush.j fieldNamingPolicy, com.google.gson.jpush.internal.s excluder)
  {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
  }

  // Uses the adapter named by the field annotation if it yields one, otherwise the one from the context.
  static com.google.gson.jpush.al getFieldAdapter(ReflectiveTypeAdapterFactory factory, com.google.gson.jpush.k context, Field field, com.google.gson.jpush.a.a_2 fieldType)
  {
    com.google.gson.jpush.annotations.b annotation = field.getAnnotation(com.google.gson.jpush.annotations.b.class);
    com.google.gson.jpush.al adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.constructorConstructor, context, fieldType, annotation);
      if (adapter != null)
        return adapter;
    }
    adapter = context.a(fieldType);
    return adapter;
  }

  private List<String> getFieldNames(Field field)
  {
    com.google.gson.jpush.annotations.c serializedName = field.getAnnotation(com.google.gson.jpush.annotations.c.class);
    List<String> names = new LinkedList<String>();
    if (serializedName == null)
      names.add(this.fieldNamingPolicy.a(field));
    else
    {
      names.add(serializedName.a());
      String[] alternates = serializedName.b();
      int count = alternates.length;
      for (int index = 0; index < count; index++)
        names.add(alternates[index]);
    }
    return names;
  }

  private Map<String, t> createBoundFields(com.google.gson.jpush.k context, com.google.gson.jpush.a.a_2<?> type, Class<?> raw)
  {
    Map<String, t> result = new LinkedHashMap<String, t>();
    if (!raw.isInterface())
    {
      Type declaredType = type.b();
      while (raw != Object.class)
      {
        Field[] fields = raw.getDeclaredFields();
        int count = fields.length;
        for (int index = 0; index < count; index++)
        {
          Field field = fields[index];
          boolean serialize = includeField(field, true);
          boolean deserialize = includeField(field, false);
          if ((!serialize) && (!deserialize))
            continue;
          field.setAccessible(true);
          Type fieldType = com.google.gson.jpush.internal.b.a(type.b(), raw, field.getGenericType());
          List<String> fieldNames = getFieldNames(field);
          t previous = null;
          for (int nameIndex = 0; nameIndex < fieldNames.size(); nameIndex++)
          {
            String name = fieldNames.get(nameIndex);
            // only the primary name is used for serialization
            if (nameIndex != 0)
              serialize = false;
            com.google.gson.jpush.a.a_2 fieldToken = com.google.gson.jpush.a.a_2.a(fieldType);
            boolean isPrimitive = com.google.gson.jpush.internal.af.a((Type) fieldToken.a());
            t replaced = result.put(name, new r(this, name, serialize, deserialize, context, field, fieldToken, isPrimitive));
            if (previous == null)
              previous = replaced;
          }
          if (previous != null)
            throw new IllegalArgumentException(declaredType + decodedText + previous.g);
        }
        type = com.google.gson.jpush.a.a_2.a(com.google.gson.jpush.internal.b.a(type.b(), raw, raw.getGenericSuperclass()));
        raw = type.a();
      }
    }
    return result;
  }

  private boolean includeField(Field field, boolean serialize)
  {
    com.google.gson.jpush.internal.s fieldExcluder = this.excluder;
    return (!fieldExcluder.a(field.getType(), serialize)) && (!fieldExcluder.a(field, serialize));
  }

  @Override
  public final <T> com.google.gson.jpush.al<T> a(com.google.gson.jpush.k context, com.google.gson.jpush.a.a_2<T> type)
  {
    Class<? super T> rawType = type.a();
    s<T> adapter;
    if (!Object.class.isAssignableFrom(rawType))
      adapter = null;
    else
    {
      com.google.gson.jpush.internal.ae constructor = this.constructorConstructor.a(type);
      adapter = new s<T>(constructor, createBoundFields(context, type, rawType), (byte) 0);
    }
    return adapter;
  }

  static
  {
    char[] chars = ""
            .toCharArray();
    int length = chars.length;
    int position = 0;
    if (length > position)
    {
      do
      {
        int keyIndex = position;
        char[] buffer = chars;
        while (true)
        {
          char current = buffer[position];
          int key;
          switch (keyIndex % 5)
          {
            case 0:
              key = 56;
              break;
            case 1:
              key = 125;
              break;
            case 2:
              key = 111;
              break;
            case 3:
              key = 51;
              break;
            default:
              key = 25;
              break;
          }
          buffer[position] = (char) (key ^ current);
          position = keyIndex + 1;
          if (length != 0)
            break;
          buffer = chars;
          keyIndex = position;
          position = length;
        }
      }
      while (length > position);
    }
    decodedText = new String(chars).intern();
  }
}
