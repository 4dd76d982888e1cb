import java.io.File;

class DataPaths
{
   // the file at that relative path, in the game's folder in the user's home
   public static File getDataFile(String relative)
   {  File dataFile=new File(new File(System.getProperty("user.home"),NewFrame.APP_ID),relative);
      // Makes any missing folders so callers can write at once.
      dataFile.getParentFile().mkdirs();
      return dataFile;
   }
}
