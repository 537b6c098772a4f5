/*
 * Registers one instance in the pool under "app.callresource". A caller may first give it an
 * Entity, and each retrieve or transform then asks Outside for the named resource on that entity's
 * behalf, or under ANONYMOUS_ENTITY when none was given.
 */
package gus05.manager.gus.kassia.layer3.t22.initresourcecaller;

import gus05.framework.core.Entity;
import gus05.framework.core.Outside;
import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

public class T22 extends KS3_data implements Transform, Give, Retrieve {

  private Entity entity;

  public static void initResourceCaller() throws Exception {
    putPool("app.callresource", new T22());
  }

  public void give(Object obj) throws Exception {
    this.entity = (Entity) obj;
  }

  /**
   * The entity stays null until give is called, and a later give replaces it.
   */
  public Object retrieve(String resourceName) throws Exception {
    if (entity == null)
      return Outside.resource(ANONYMOUS_ENTITY, resourceName);
    else
      return Outside.resource(entity, resourceName);
  }

  public Object transform(Object resourceName) throws Exception {
    return retrieve((String) resourceName);
  }

}
