package gus05.manager.gus.kassia.layer3.t24.initdataprovider;

import gus05.framework.features.Give;
import gus05.framework.features.Retrieve;
import gus05.framework.features.Transform;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.util.Map;

/**
 * <P>Data provider. <it>Both retrieve and transform</it>.<br>
 * Input object is an "id" for application data to get. <br>
 * It builds data if necessary, through the data builder of the pool.
 * Output object is the application data.
 */
public class T24 extends KS3_data implements Retrieve, Transform {

  /**
   * <P>Uses a map to store data objects already built.
   */
  public static void initDataProvider() throws Exception {
    // The map must be in the pool before the provider, since provideData reads it on every call.
    putPoolMap("app.dataobjectmap");
    putPool("app.dataprovider", new T24());
  }

  public Object retrieve(String id) throws Exception {
    return provideData(id);
  }

  public Object transform(Object id) throws Exception {
    return provideData((String) id);
  }

  /**
   * @param id the id of data.
   * @return the application data object.
   */
  private Object provideData(String id) throws Exception {
    Map m = map_dataObject();

    // The builder is asked only on a miss; it is expected to put the result into the same map
    // under the same id.
    if (!m.containsKey(id)) {
      buildData(id);
    }
    // The map is checked again because the builder may return without storing anything; that case
    // becomes an exception instead of a null.
    if (m.containsKey(id)) {
      return m.get(id);
    } else {
      throw new Exception("Unable to build data: [" + id + "]");
    }
  }

  /**
   * @param id the id of data to build.
   */
  private void buildData(String id) throws Exception {
    Give builder = dataBuilder();
    // A missing builder is reported as an error rather than being treated as a missing entry.
    if (builder == null) {
      throw new Exception("Data builder not available inside pool");
    } else {
      builder.give(id);
    }
  }

}
