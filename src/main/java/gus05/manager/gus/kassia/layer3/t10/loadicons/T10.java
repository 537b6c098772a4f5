/*
 * Loads icons into the icon map and registers two icon providers in the pool, app.iconprovider1
 * and app.iconprovider, which look icons up through icon1 and icon. Sources are driven by
 * sequence.icon through the inherited loader. They can be packaged resource directories, or file
 * IDs that point at a directory, a single GIF or PNG, or a properties file naming files whose
 * system icons are used. Each icon is loaded at once, or wrapped to load on first use when
 * icon.lazyload is true.
 */
package gus05.manager.gus.kassia.layer3.t10.loadicons;

import gus05.framework.resources.IconProvider;
import gus05.manager.gus.kassia.layer3.tools.AbstractResourceLoader;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

public class T10 extends AbstractResourceLoader{

public static void loadIcons()throws Exception{
  putPoolMap("app.iconmap");
  putPool("app.iconprovider1",new app_pool_IconProvider1());
  putPool("app.iconprovider",new app_pool_IconProvider());
  new T10().load("icon","sequence.icon","icon");
  }
private static class app_pool_IconProvider1 implements IconProvider{
  public Icon getIcon(String key){
    return icon1(key);
    }
  }
private static class app_pool_IconProvider implements IconProvider{
  public Icon getIcon(String key){
    return icon(key);
    }
  }
/**
* Loads icons in a inside directory
*/
@Override
protected void load_fromInside_(int index,String resourceID)throws Exception{
  // A null listing loads nothing; an entry whose URL is missing throws in loadIcon and stops the
  // remaining entries.
  Set set=insideListing(resourceID);
  if(set==null)return;
  for(Iterator it=set.iterator();it.hasNext();){
    String key=(String)it.next();
    URL url=insideURL(resourceID+"/"+key); 
    String name=getResourceName(key);
    loadIcon(name,url);
    }
  }
/**
 * A missing ID or path loads nothing, and so does a file that is neither GIF, PNG nor properties.
 */
@Override
protected void load_fromPathID_(int index,String pathID)throws Exception{
  File f=file(pathID);
  if(f==null||!f.exists())return;
  if(f.isDirectory()){
    loadIcon_fromDir(f);
    return;
    }
  if(f.isFile()){
    if(gifFileFilter.accept(f)){
      loadIcon_fromFile(f);
      return;
      }else if(pngFileFilter.accept(f)){
      loadIcon_fromFile(f);
      return;
      }else if(propFileFilter.accept(f)){
      loadIcon_fromOS(f);
      return;
      }
    }
  }
private void loadIcon_fromDir(File dir)throws Exception{
  File[] gifs=dir.listFiles(gifFileFilter);
  for(int i=0;i<gifs.length;i++)loadIcon_fromFile(gifs[i]);
  // pngs
  File[] pngs=dir.listFiles(pngFileFilter);
  for(int i=0;i<pngs.length;i++)loadIcon_fromFile(pngs[i]);
  }
private void loadIcon_fromFile(File f)throws Exception{
  String name=getResourceName(f);
  URL url=f.toURI().toURL();
  loadIcon(name,url);
  }
private void loadIcon_fromOS(File propFile)throws Exception{
  Properties p=prop(propFile);
  // Each entry maps an icon name to a file ID; for example folder=path.home stores the system icon
  // of the file resolved from path.home under the name folder.
  for(Iterator it=p.keySet().iterator();it.hasNext();){
    String key=(String)it.next();
    String id=p.getProperty(key);
    File f=file(id);
    if(f==null){
      printW(T10.class,"loadIcon_fromOS(File)","FileID not found for OS icon: ["+id+"]");
      // A missing ID or file skips only this entry.
      continue;
      }
    if(!f.exists()){
      printW(T10.class,"loadIcon_fromOS(File)","File not found for OS icon: ["+f+"]");
      continue;
      }
    Icon icon=FileSystemView.getFileSystemView().getSystemIcon(f);
    putIcon(key,icon);
    }
  }
private void loadIcon(String key,URL url)throws Exception{
  if(url==null)throw new Exception(
    "URL not found for icon name: ["+key+"]"
    );
  Icon icon=buildIcon(url);
  putIcon(key,icon);
  }
private void putIcon(String name,Icon icon){
  map_icons().put(name,icon);
  }
private Icon buildIcon(URL url){
  // The property is read for every icon built, not once per load.
  if(booleanProp("icon.lazyload",false))
    return new ImageIcon_lazy(url);
  return loadImageIcon(url);
  }
/**
 * Built with ImageIcon's empty constructor, so its own image stays unset; every overridden method
 * loads the real icon on its first call and delegates to it.
 */
private class ImageIcon_lazy extends ImageIcon{
  private URL url;
  private ImageIcon icon;
  public ImageIcon_lazy(URL url){
    this.url=url;
    }
  private void init(){
    // Loads at most once per wrapper; later calls reuse the held icon.
    if(icon==null)icon=loadImageIcon(url);
    }
  public AccessibleContext getAccessibleContext(){
    init();
    return icon.getAccessibleContext();
    }
  public String getDescription(){
    init();
    return icon.getDescription();
    }
  public int getIconHeight(){
    init();
    return icon.getIconHeight();
    }
  public int getIconWidth(){
    init();
    return icon.getIconWidth();
    }
  public Image getImage(){
    init();
    return icon.getImage();
    }
  public int getImageLoadStatus(){
    init();
    return icon.getImageLoadStatus();
    }
  public ImageObserver getImageObserver(){
    init();
    return icon.getImageObserver();
    }
  public void paintIcon(Component c,Graphics g,int x,int y){
    init();
    icon.paintIcon(c,g,x,y);
    }
  public void setDescription(String description){
    init();
    icon.setDescription(description);
    }
  public void setImage(Image image){
    init();
    icon.setImage(image);
    }
  public void setImageObserver(ImageObserver observer){
    init();
    icon.setImageObserver(observer);
    }
  public String toString(){
    init();
    return icon.toString();
    }
  }

}
