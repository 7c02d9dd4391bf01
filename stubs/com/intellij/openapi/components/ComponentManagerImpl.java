// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.components;

import com.intellij.idea.ComponentFactory;
import com.intellij.idea.PluginDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.util.messages.MessageBus;

import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Services as the descriptor registers them (serviceInterface or serviceImplementation), or light services by their own class. */
public abstract class ComponentManagerImpl extends UserDataHolderBase implements ComponentManager {
  private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
  private final MessageBus messageBus;
  private final String servicePoint;
  private boolean disposed;

  protected ComponentManagerImpl(String servicePoint, MessageBus parentBus) {
    this.servicePoint = servicePoint;
    this.messageBus = new MessageBus(parentBus, this instanceof Project project ? project : null);
  }

  @Override
  public <T> T getService(Class<T> serviceClass) {
    Object service = services.get(serviceClass);
    if (service == null) {
      synchronized (this) {
        service = services.get(serviceClass);
        if (service == null) {
          service = createService(serviceClass);
          if (service == null) return null;
          services.put(serviceClass, service);
        }
      }
    }
    return serviceClass.cast(service);
  }

  private Object createService(Class<?> serviceClass) {
    PluginDescriptor.Entry entry = ComponentFactory.serviceEntry(servicePoint, serviceClass, false);
    if (entry != null) return ComponentFactory.createService(entry, this);
    if (serviceClass.isInterface() || Modifier.isAbstract(serviceClass.getModifiers())) return null;
    if (serviceClass.getAnnotation(Service.class) == null) return null;
    Object service = ComponentFactory.create(serviceClass, this);
    if (service instanceof com.intellij.openapi.Disposable d) Disposer.register(this, d);
    return service;
  }

  @Override
  public <T> T getServiceIfCreated(Class<T> serviceClass) { return serviceClass.cast(services.get(serviceClass)); }

  @Override
  public MessageBus getMessageBus() { return messageBus; }

  @Override
  public boolean isDisposed() { return disposed; }

  @Override
  public void dispose() { disposed = true; }
}
