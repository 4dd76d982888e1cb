/*
 * Tests run the real game inside the test JVM with user.home pointed at a fresh temporary folder.
 * Each test calls Cprostheto4.main and keeps the live NewFrame. Labels are clicked by calling
 * their mouse listeners directly, buttons by doClick, and work the game finishes later is awaited
 * by polling. History is checked through the files the game writes under that home. Frames and the
 * usr property are cleared after each test, and exit is tested in a child JVM that should end in
 * the stub loader.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// drives the real game, as Cprostheto4 starts it, under Xvfb
class NewFrameTest
{
   /**
    * JUnit makes a new folder for each test, so history files from one test never reach another.
    */
   @TempDir Path home;
   NewFrame f;

   void start()
   {  System.setProperty("user.home",home.toString());
      Cprostheto4.main(new String[0]);
      // Frame.getFrames still lists frames that were disposed earlier, so only a displayable
      // NewFrame is taken as the current game.
      for (Frame fr : Frame.getFrames())
         if (fr instanceof NewFrame && fr.isDisplayable()) f=(NewFrame) fr;
   }

   @AfterEach void close()
   {  for (Frame fr : Frame.getFrames()) fr.dispose();
      // Without this, a usr set by one test would also change which history file the next test's
      // game uses.
      System.clearProperty("usr");
   }

   static void click(JLabel l)
   {  for (MouseListener m : l.getMouseListeners())
         m.mouseClicked(new MouseEvent(l,MouseEvent.MOUSE_CLICKED,0,0,1,1,1,false));
   }

   static void until(BooleanSupplier c) throws Exception
   {  for (long end=System.currentTimeMillis()+60000; !c.getAsBoolean(); Thread.sleep(20))
         assertTrue(System.currentTimeMillis()<end,"timed out");
   }

   void untilRoundIsReady() throws Exception
   {  until(() -> !f.wait && f.button[1].isEnabled());  }

   void play(int n) throws Exception  // ticks n, PLAY, waits for the sum
   {  if (!f.sellectednum[n]) click(f.acceptchoicenumLabel[n]);
      f.playb.doClick();
      untilRoundIsReady();
   }

   Path historyFile(int usr)
   {  return home.resolve("Cprostheto2/Files/CData4/history"+usr+".txt");  }

   List<String> history(int usr) throws Exception
   {  return Files.readAllLines(historyFile(usr));  }

   String historyOfSum() throws Exception
   {  return history(0).get(f.sirainfile[f.thenumbertoseparate][f.number1toAdd]-1);  }

   void answerRight() throws Exception
   {  f.button[f.number2toAdd].doClick();
      until(() -> f.playb.isEnabled() && f.homeb.isEnabled());
   }

   @Test void startsOnTheChoiceScreenAndKeepsTheHistoryOfTheUser() throws Exception
   {  System.setProperty("usr","7");
      start();
      assertTrue(f.isVisible());
      assertFalse(f.playb.isEnabled());
      assertTrue(f.acceptchoicenumLabel[3].getX()>0);
      f.historyb.doClick();  // a missing history starts afresh with zero records
      List<String> lines=history(7);
      // There are 44 rows, one for each sirainfile index from 1 to 44.
      assertEquals(44,lines.size());
      assertTrue(lines.stream().allMatch("0,0"::equals));
   }

   @Test void tickingNumbersEnablesPlay()
   {  start();
      click(f.acceptchoicenumLabel[3]);
      assertTrue(f.sellectednum[3]);
      assertSame(f.accept2Icon,f.acceptchoicenumLabel[3].getIcon());
      assertTrue(f.playb.isEnabled());
      click(f.acceptchoicenumLabel[5]);
      click(f.acceptchoicenumLabel[3]);
      assertFalse(f.sellectednum[3]);
      assertTrue(f.playb.isEnabled());
      click(f.acceptchoicenumLabel[5]);
      assertFalse(f.playb.isEnabled());
   }

   @Test void soundTurnsOffAndOn()
   {  start();
      click(f.circle2Label);
      assertFalse(f.withsound);
      click(f.circle1Label);
      assertTrue(f.withsound);
   }

   @Test void playWritesASumOfTheTickedNumber() throws Exception
   {  start();  // with the sound on: the round must end even with no sound device
      play(4);
      int a=f.number1toAdd;
      assertTrue(a>=1 && a<=3);
      // With only 4 ticked, a first addend of 1 must come with a second of 3.
      assertEquals(4-a,f.number2toAdd);
      assertSame(f.IconDiffG[a],f.num1toAddLabel.getIcon());
      assertSame(f.IconDiffG[4],f.thenumtoseparateLabel.getIcon());
      for (int i=1; i<10; i++) assertTrue(f.button[i].isEnabled());
   }

   @Test void sumsAreDrawnFromTheTickedNumbersNeverTheSameTwiceInARow()
   {  start();
      click(f.acceptchoicenumLabel[3]);
      click(f.acceptchoicenumLabel[5]);
      int previous=0;
      for (int k=0; k<200; k++)
      {  f.thenumbersOfDiff();
         int n=f.thenumbertoseparate, sum=f.sirainfile[n][f.number1toAdd];
         assertTrue(n==3 || n==5);
         assertEquals(n,f.number1toAdd+f.number2toAdd);
         // Each sum is identified by its sirainfile index, so two draws in a row may share a total
         // but must differ in the first addend.
         assertNotEquals(previous,sum);
         previous=sum;
      }
   }

   @Test void answersAreRecordedInTheHistory() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      // This picks 1 as the wrong answer, or 2 when the right answer is 1.
      int wrong=f.number2toAdd==1 ? 2 : 1;
      f.button[wrong].doClick();
      assertSame(f.IconR[wrong],f.button[wrong].getIcon());
      assertEquals("1,0",historyOfSum());
      untilRoundIsReady();  // the buttons come back for another answer
      f.button[f.number2toAdd].doClick();
      f.button[wrong].doClick();  // the round is over: no more tries
      // The right answer adds a try and a success to "1,0"; the later wrong click is ignored, so
      // the row ends at "2,1".
      assertEquals("2,1",historyOfSum());
   }

   @Test void theBallCountsForwardOrBackAndHelpIsNotRecorded() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      click(f.ballLabel);  // forward: one jump to the first number, then one a step
      assertTrue(f.wait);
      // For example 1+3 draws one jump and three steps, which makes 4 arcs.
      until(() -> f.arcLabelsused==1+f.number2toAdd);
      untilRoundIsReady();
      answerRight();
      // The answer is right, but the row stays "0,0" because the ball was used as help.
      assertEquals("0,0",historyOfSum());

      play(4);
      click(f.accepttobackLabel);
      assertEquals(2,f.themethod);
      click(f.ballLabel);  // back: one jump to the total, then back a step at a time
      // For example 1+3 draws one jump to 4 and one step back.
      until(() -> f.arcLabelsused==1 && f.backarcLabelsused==f.number1toAdd);
      untilRoundIsReady();
   }

   @Test void theTeacherTakesTheShorterWay() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      f.teacherb.doClick();
      // For a total of 4 the back way is expected only when the first addend is 1, since 2·1<4;
      // first addends of 2 or 3 give the forward way.
      assertEquals(2*f.number1toAdd<4 ? 2 : 1,f.themethod);
      assertTrue(f.hastakenhelp);
      until(() -> !f.button[1].isEnabled());
      untilRoundIsReady();
   }

   @Test void arcsAreDrawnBetweenCirclesAndErased() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      click(f.circleLabel[2]);
      click(f.circleLabel[5]);
      // A jump from circle 2 to circle 5 spans 3, so it shows arcIcon[3]; going from 5 back to 3
      // spans 2 and shows backarcIcon[2].
      assertSame(f.arcIcon[3],f.arcLabel[1].getIcon());
      assertTrue(f.arcLabel[1].getX()>0);
      click(f.circleLabel[3]);
      assertSame(f.backarcIcon[2],f.backarcLabel[1].getIcon());
      assertTrue(f.backarcLabel[1].getX()>0);
      assertTrue(f.cancelarcsb.isEnabled());
      f.cancelarcsb.doClick();
      // Erased arcs are moved off screen to x = -1000.
      assertEquals(-1000,f.arcLabel[1].getX());
      assertEquals(-1000,f.backarcLabel[1].getX());
      assertFalse(f.cancelarcsb.isEnabled());
   }

   @Test void instructionsHoldTheAnswersWhileSpeaking() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      f.instructions3b.doClick();
      assertTrue(f.wait);
      until(() -> !f.button[1].isEnabled() && !f.instructions1b.isEnabled());
      untilRoundIsReady();
      assertTrue(f.instructions1b.isEnabled());
   }

   @Test void homeAfterARoundKeepsTheTicks() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      answerRight();
      f.homeb.doClick();
      assertTrue(f.acceptchoicenumLabel[4].getX()>0);
      assertSame(f.accept2Icon,f.acceptchoicenumLabel[4].getIcon());
      assertTrue(f.playb.isEnabled());
   }

   @Test void historyShowsSuccessesAndTriesOfEachSum() throws Exception
   {  start();
      click(f.circle2Label);
      play(4);
      int right=f.number1toAdd;
      answerRight();
      play(4);
      int tried=f.number1toAdd;
      f.button[f.number2toAdd==1 ? 2 : 1].doClick();
      f.dispose();
      start();  // the history outlives the game
      f.historyb.doClick();
      click(f.diffchoiceLabel[1]);
      assertEquals("1 / 1",f.numsuccessLabel[f.sirainfile[4][right]].getText().trim());
      assertEquals("0 / 1",f.numsuccessLabel[f.sirainfile[4][tried]].getText().trim());
      // The addends 1, 2 and 3 add up to 6, so this gives the third one. It differs from both
      // others because two sums in a row are never the same.
      assertEquals("0 / 0",f.numsuccessLabel[f.sirainfile[4][6-right-tried]].getText().trim());
   }

   @Test void clearHistoryZeroesEverySum() throws Exception
   {  start();
      Path file=historyFile(0);
      Files.createDirectories(file.getParent());
      // Every row starts non-zero, so each row shown as "0 / 0" must have been cleared.
      Files.writeString(file,"3,2\n".repeat(44));
      f.newhistoryb.doClick();
      f.historyb.doClick();
      for (int group=1; group<6; group++)
      {  click(f.diffchoiceLabel[group]);
         for (int i=1; i<45; i++)
            if (f.numsuccessLabel[i].getX()>0)
               assertEquals("0 / 0",f.numsuccessLabel[i].getText().trim());
      }
   }

   // the game in a JVM of its own, as the loader starts it: exit hands the values back
   @Test void exitReturnsToTheLoader() throws Exception
   {  for (String how : new String[] {"button","window"})
      {  File out=home.resolve(how+".txt").toFile();
         // Output and errors go to one file, which is read back after the child ends.
         Process p=new ProcessBuilder(System.getProperty("java.home")+"/bin/java",
            "-cp","target/test-classes"+File.pathSeparator+"target/classes","-Duser.home="+home,
            "-Dlvl=2","-Dcase=3","-Dpage=4","-Dchoice=5","-DfromwhereLoader=6","-Dusr=7",
            "NewFrameTest$Exit",how).redirectErrorStream(true).redirectOutput(out).start();
         until(() -> !p.isAlive());
         assertEquals(0,p.exitValue());
         // The loader runs as its own process and shares the child's output, so its line may come
         // after the child has ended. The test keeps polling until a full line arrives.
         until(() -> read(out).contains("\n"));
         // Each -D value given to the game has to reach the loader unchanged.
         assertEquals("EnLoader lvl=2 case=3 page=4 choice=5 fromwhereLoader=6 usr=7",read(out).trim());
      }
   }

   static String read(File file)
   {  try { return Files.readString(file.toPath()); } catch (Exception e) { return ""; }  }

   static class Exit  // started in the child JVM: the game, then its exit
   {  public static void main(String[] args)
      {  Cprostheto4.main(args);
         for (Frame fr : Frame.getFrames())
            if (args[0].equals("button")) ((NewFrame) fr).exitb.doClick();
            else for (WindowListener l : fr.getWindowListeners())
               l.windowClosing(new WindowEvent(fr,WindowEvent.WINDOW_CLOSING));
      }
   }
}
