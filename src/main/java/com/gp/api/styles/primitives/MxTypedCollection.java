package com.gp.api.styles.primitives;

/**
 * a collection holding objects of a particular component type.
 */
public abstract class MxTypedCollection {
  private final Class componentType;

  public MxTypedCollection(Class componentType) { this.componentType = componentType; }

  public Class getComponentType() { return componentType; }

  public abstract MxTypedCollection copy();
}
