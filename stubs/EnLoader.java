// Stand-in for EnLoader, the loader of the suite of games: another program, not part of this project.
// It only prints on one line the values that the game handed back to it, and ends.
public class EnLoader
{
   public static void main(String[] args)
   {  System.out.println("EnLoader lvl="+System.getProperty("lvl")+" case="+System.getProperty("case")
         +" page="+System.getProperty("page")+" choice="+System.getProperty("choice")
         +" fromwhereLoader="+System.getProperty("fromwhereLoader")+" usr="+System.getProperty("usr"));
   }
}
