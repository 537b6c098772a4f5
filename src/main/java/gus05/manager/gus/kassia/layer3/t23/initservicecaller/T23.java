/*
 * Registers one instance in the pool under "app.callservice". A caller may first give it an
 * Entity, and each retrieve or transform then asks Outside for the named service on that entity's
 * behalf, or under ANONYMOUS_ENTITY when none was given.
 */
package gus05.manager.gus.kassia.layer3.t23.initservicecaller;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

public class T23 extends KS3_data implements Transform, Give, Retrieve {

  private Entity entity;

  public static void initServiceCaller() throws Exception {
    putPool("app.callservice", new T23());
  }

  public void give(Object obj) throws Exception {
    this.entity = (Entity) obj;
  }

  /**
   * The entity stays null until give is called, and a later give replaces it.
   */
  public Object retrieve(String serviceName) throws Exception {
    if (entity == null)
      return Outside.service(ANONYMOUS_ENTITY, serviceName);
    else
      return Outside.service(entity, serviceName);
  }

  public Object transform(Object serviceName) throws Exception {
    return retrieve((String) serviceName);
  }

}
