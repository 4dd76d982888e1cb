import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

class Sound
{
   // starts the sound and returns at once: the caller waits for its length
   public static void play(String file)
   {  try (AudioInputStream in=AudioSystem.getAudioInputStream(new File(file)))
      {  Clip clip=AudioSystem.getClip();
         // open reads all the sound in, so closing the stream after start is fine.
         clip.open(in);
         // Frees the line once the sound ends, since play has already returned.
         clip.addLineListener(e -> { if (e.getType()==LineEvent.Type.STOP) clip.close(); });
         clip.start();
      }
      catch (Exception e)
      { ; }  // no file or no sound device: nothing is played
   }
}
