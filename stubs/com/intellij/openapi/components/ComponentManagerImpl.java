// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.components;

import com.intellij.idea.ComponentFactory;
import com.intellij.openapi.project.Project;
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
    Class<?> impl = ComponentFactory.serviceImplementation(servicePoint, serviceClass, false);
    if (impl == null && (serviceClass.isInterface() || Modifier.isAbstract(serviceClass.getModifiers()) || serviceClass.getAnnotation(Service.class) == null)) return null;
    return ComponentFactory.createService(impl != null ? impl : serviceClass, this);
  }

  @Override
  public <T> T getServiceIfCreated(Class<T> serviceClass) { return serviceClass.cast(services.get(serviceClass)); }

  @Override
  public MessageBus getMessageBus() { return messageBus; }

  @Override
  public boolean isDisposed() { return disposed; }

  /**
   * Disposing only sets the flag in this stub and leaves every created service undisposed, whereas
   * the platform also disposes the services it holds that are Disposable.
   */
  @Override
  public void dispose() { disposed = true; }
}
