/*
 * Supplies files inside one pool directory and registers the provider under app.fileprovider.pool.
 * The pool directory comes from the file ID path.pooldir, which is resolved and checked on the
 * first getFile call. Each key names a subdirectory and a file within it, and the subdirectory is
 * created on demand. Failures are reported through err and yield null.
 */
package gus05.manager.gus.kassia.layer3.t07.initfileprovider.pool;

import gus05.framework.resources.FileProvider;
import gus05.manager.gus.kassia.layer3.KS3_data;

import java.io.File;

public class T07 extends KS3_data implements FileProvider{

public static void initFileProvider_pool()throws Exception{
  putPool("app.fileprovider.pool",new T07());
  }
private File poolDir;
/**
 * Set before the checks run, so a failed setup is never retried: poolDir stays null and every
 * later getFile returns null.
 */
private boolean initialized=false;

@Override
public File getFile(String key){
try{
  if(!initialized)initPoolDir();
  if(poolDir==null)return null;
  // key = dataDirID@dataFileID
  String[] n=key.split("@",2);
  if(n.length!=2){
    throw new Exception(
      "Invalid key for pool file provider: ["+key+"]"
      );
    }
  File dataDir=newFileOS(poolDir,n[0]);
  if(dataDir.exists()&&dataDir.isFile()){
    throw new Exception(
      "Data dir path is a file: ["+dataDir+"]"
      );
    }
  dataDir.mkdirs();
  return newFileOS(dataDir,n[1]);
  }catch(Exception e){
  String message="Failed to provide pool file with ID=["+key+"]";
  err(this,"getFile(String)",new Exception(message,e));
  return null;
  }
  }
private void initPoolDir(){
try{
  this.initialized=true;
  File dir=file("path.pooldir");
  if(dir==null)throw new Exception(
    "FileID path.pooldir not found");
  if(!dir.exists())initDir(dir);
  if(!dir.exists())throw new Exception(
    "FileID path.pooldir is not an existing path: ["+dir+"]");
  if(!dir.isDirectory())throw new Exception(
    "FileID path.pooldir is not a directory path: ["+dir+"]");
  this.poolDir=dir;
  }catch(Exception e){
  err(this,"initPoolDir()",e);
  }
  }
}
