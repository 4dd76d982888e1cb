import java.io.File;

class AppLauncher
{
   // starts the loader of the games (EnLoader) with the values it gave, then ends the game
   public static void returnToEnLoaderAndExit(Class<?> app,int level,int case1,int page,int choice,
      int fromwhereLoader,int userId) throws Exception
   {  String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
      // The child runs the same java with the folder or jar this class was loaded from, so
      // EnLoader must be found there.
      String classpath=new File(app.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
      new ProcessBuilder(java,"-cp",classpath,"-Dlvl="+level,"-Dcase="+case1,"-Dpage="+page,
         "-Dchoice="+choice,"-DfromwhereLoader="+fromwhereLoader,"-Dusr="+userId,"EnLoader")
         .inheritIO().start();
      // Exits at once, leaving the child running on this console.
      System.exit(0);
   }
}
