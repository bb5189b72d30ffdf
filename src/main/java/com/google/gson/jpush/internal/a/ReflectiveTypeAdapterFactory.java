/*
 * Builds Gson adapters for ordinary object types by reflection: create gets an instance factory
 * from constructorConstructor and pairs it with a name-to-field map from createBoundFields. That
 * map is filled by walking the class and each superclass up to Object. It keeps fields the
 * excluder allows in at least one direction and resolves their generic types against the concrete
 * type being walked. Each field is entered under its primary name and its alternates, and a name
 * used by two fields aborts with IllegalArgumentException. getFieldAdapter is static and reads
 * constructorConstructor from the factory passed in.
 */
package com.google.gson.jpush.internal.a;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory
  implements TypeAdapterFactory
{
  /**
   * Text placed between the requested type and the clashing entry in the duplicate-name error; set
   * once by the static block when the class loads.
   */
  private static final String decodedText;
  /**
   * Package-private so getFieldAdapter can pass it on when a field names its own adapter; create
   * also uses it for the instance factory.
   */
  final ConstructorConstructor constructorConstructor;
  private final FieldNamingStrategy fieldNamingPolicy;
  private final Excluder excluder;

  public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder)
  {
    this.constructorConstructor = constructorConstructor;
    this.fieldNamingPolicy = fieldNamingPolicy;
    this.excluder = excluder;
  }

  // Uses the adapter named by the field annotation if it yields one, otherwise the one from the context.
  static TypeAdapter getFieldAdapter(ReflectiveTypeAdapterFactory factory, Gson context, Field field, TypeToken fieldType)
  {
    JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
    TypeAdapter adapter;
    if (annotation != null)
    {
      adapter = g.a(factory.constructorConstructor, context, fieldType, annotation);
      if (adapter != null)
        return adapter;
    }
    return context.getAdapter(fieldType);
  }

  private List<String> getFieldNames(Field field)
  {
    SerializedName serializedName = field.getAnnotation(SerializedName.class);
    List<String> names = new LinkedList<String>();
    if (serializedName == null)
      names.add(this.fieldNamingPolicy.translateName(field));
    else
    {
      names.add(serializedName.value());
      String[] alternates = serializedName.alternate();
      int count = alternates.length;
      for (int index = 0; index < count; index++)
        names.add(alternates[index]);
    }
    return names;
  }

  /**
   * Returns fields keyed by JSON name in insertion order, subclass fields before superclass ones;
   * an interface gets an empty map.
   */
  private Map<String, t> createBoundFields(Gson context, TypeToken<?> type, Class<?> raw)
  {
    Map<String, t> result = new LinkedHashMap<String, t>();
    if (!raw.isInterface())
    {
      // Captured once so the error names the type originally requested, not the superclass being
      // walked when the clash is found.
      Type declaredType = type.getType();
      while (raw != Object.class)
      {
        Field[] fields = raw.getDeclaredFields();
        int count = fields.length;
        for (int index = 0; index < count; index++)
        {
          Field field = fields[index];
          // Exclusion is decided separately for writing and reading; a field excluded both ways is
          // never made accessible or entered.
          boolean serialize = includeField(field, true);
          boolean deserialize = includeField(field, false);
          if ((!serialize) && (!deserialize))
            continue;
          field.setAccessible(true);
          // Resolves type variables against the type currently walked, e.g. a field of type T in
          // Box<T> becomes String when walking Box<String>.
          Type fieldType = $Gson$Types.resolve(type.getType(), raw, field.getGenericType());
          List<String> fieldNames = getFieldNames(field);
          t previous = null;
          for (int nameIndex = 0; nameIndex < fieldNames.size(); nameIndex++)
          {
            String name = fieldNames.get(nameIndex);
            // only the primary name is used for serialization
            if (nameIndex != 0)
              serialize = false;
            TypeToken<?> fieldToken = TypeToken.get(fieldType);
            boolean isPrimitive = Primitives.isPrimitive(fieldToken.getRawType());
            // put returns whatever was stored under this name before, from an earlier field of
            // this class or of a subclass already walked.
            t replaced = result.put(name, new r(this, name, serialize, deserialize, context, field, fieldToken, isPrimitive));
            // Only the first clash is kept for the message; the remaining names are still entered
            // before the throw.
            if (previous == null)
              previous = replaced;
          }
          // Any clash aborts the whole adapter. For example, a subclass field with @SerializedName
          // value a plus a superclass field named a: the superclass pass finds the subclass entry
          // and throws.
          if (previous != null)
            throw new IllegalArgumentException(declaredType + decodedText + previous.g);
        }
        // Moves to the superclass with its type arguments resolved from the current type, so
        // fields declared there see the subclass's bindings; the walk stops once the raw type is
        // Object.
        type = TypeToken.get($Gson$Types.resolve(type.getType(), raw, raw.getGenericSuperclass()));
        raw = type.getRawType();
      }
    }
    return result;
  }

  /**
   * True only if neither the field's declared class nor the field itself is excluded for the given
   * direction.
   */
  private boolean includeField(Field field, boolean serialize)
  {
    return (!this.excluder.excludeClass(field.getType(), serialize)) && (!this.excluder.excludeField(field, serialize));
  }

  @Override
  public final <T> TypeAdapter<T> create(Gson context, TypeToken<T> type)
  {
    Class<? super T> rawType = type.getRawType();
    s<T> adapter;
    // Primitive classes such as int are not assignable to Object, so this factory returns null for
    // them and Gson tries its other factories.
    if (!Object.class.isAssignableFrom(rawType))
      adapter = null;
    else
    {
      ObjectConstructor<T> constructor = this.constructorConstructor.get(type);
      // The bound-field map is built once here, when the adapter is created, not on each read or
      // write.
      adapter = new s<T>(constructor, createBoundFields(context, type, rawType), (byte) 0);
    }
    return adapter;
  }

  /**
   * Fills decodedText by XORing each character with one of five keys chosen by its position modulo
   * 5, then interning the result.
   */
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
