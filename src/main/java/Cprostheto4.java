public class Cprostheto4  // the start of the game, as the loader (EnLoader) starts it
{
   /**
    * The args are never read.
    */
   public static void main(String[] args)
   {  new NewFrame();  }
}
