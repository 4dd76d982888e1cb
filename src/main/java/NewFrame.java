/*
 * Runs a Swing exercise in which a child ticks totals from 3 to 10, is then shown a sum laid out
 * as first addend + gap = total, and answers by pressing one of the numbered buttons, with a
 * number line, a bouncing ball and drawable arcs as aids. The constructor scales all geometry from
 * a 1366×768 design through xpixel and ypixel, loads icons and adds the components to a
 * null-layout frame; screens are switched by moving components on or off screen with setBounds.
 * Each round runs on worker threads (writeaddition, ballcount1, ballcount2, giveinstructions,
 * ending, wronganswer), which share the wait flag with the event handlers so that one sequence
 * runs at a time. Per-problem tries and successes are kept in a text file through HistoryData and
 * feed a weighted random choice of the next problem.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

class NewFrame extends JFrame implements ActionListener 
{ 
   public static final String APP_ID = "Cprostheto2";
   /**
    * Launch values read from system properties in the constructor; level, case1, page, choice and
    * fromwhereLoader are only handed back to AppLauncher.returnToEnLoaderAndExit on close or exit,
    * while userId also names the history file.
    */
   private final int level;
   private final int case1;
   private final int page;
   private final int choice;
   private final int fromwhereLoader;
   private final int userId;
   /**
    * Relative name of this user's history file, built in the constructor; HistoryData prefixes it
    * with "Files/" before passing it to DataPaths.getDataFile.
    */
   String filenameSt;
   private Formatter output;
   int counter;
   /**
    * Set in adjustscreen as usable width / 1366 and usable height / 768. Every position and size
    * below is a design coordinate multiplied by one of them.
    */
   float xpixel,ypixel;   //to ratio of pixels
   int fontSize;
   /**
    * Scratch outputs: findtheposition writes xpos, ypos, xwidth and yheight, and findIconsizes
    * writes xIconWidth and yIconHeight, so each result must be used before the next call
    * overwrites it.
    */
   int xpos,ypos,xwidth,yheight,xIconWidth,yIconHeight,xcounter,xcounterinitial,ycounter,ycounterinitial;
   int counterwidth,counterheight,Hcounterwidth,Hcounterheight,xpinakas,ypinakas,pinakaswidth,pinakasheight;
   int xpainting,ypainting,paintingwidth,paintingheight;
   // number Line
   int []xnumberforline=new int [11];
   int ynumberforline,numberforlinewidth,numberforlineheight,xnumberline,ynumberline,numberlinewidth,
   numberlineheight;
   //circle
   int []xofcircle=new int [11]; int yofcircle,circlewidth,circleheight;
   //table and flowers
   int  xtable1,ytable1,tablewidth,tableheight,xtable2,ytable2,xflowers1,yflowers1,flowers1width,flowers1height,
   xflowers2,yflowers2,flowers2width,flowers2height;
   //ball
   int xball,yball,xballinitial,yballinitial,ballwidth,ballheight;
   /**
    * Total and first addend of the last problem asked; thenumbersOfDiff uses them to avoid asking
    * the same problem twice in a row. Both start at 0, meaning there is no previous problem yet.
    */
   int previousnum1,previousnum2;
   int screenW,screenH;
   /**
    * 0.56222546 is 768/1366, the design aspect ratio that adjustscreen fits into the screen.
    */
   float ratio;      //the ratio of height / width
   /**
    * Per-problem counters indexed 1..44 by the problem number from sirainfile; slot 0 is never
    * filled. They are loaded from the history file and written back as one "tries,successes" line
    * per index.
    */
   int []tries=new int [45];
   int  []successes=new int [45];
   //
   int [] xemptynumberline=new int [11];
   /**
    * thenumbertoseparate, number1toAdd and number2toAdd hold the current problem, total =
    * number1toAdd + number2toAdd. thegivenanswer keeps the last button pressed. fromwhere is 1 on
    * the choice screen and 2 while playing, and the window-closing handler switches on it.
    */
   int yemptynumberline,emptynumberlinewidth,emptynumberlineheight,buttonstep,thenumbertoseparate,number1toAdd,number2toAdd,
   thegivenanswer,Level,fromwhere;    
   /**
    * Maps a total k (3..10) and a first addend l (1..k-1) to a problem number 1..44, filled in the
    * constructor; the three arrays below are the reverse lookup from a problem number to k, l and
    * k-l.
    */
   int [][] sirainfile=new int [11][11]; 
   int []thenumtoseparate=new int [45];
   int []num1toAdd=new int [45];
   int []num2toAdd=new int [45];
   /**
    * successes/tries for each problem, or the marker 2.0 for a problem never tried; filled in
    * thenumbersOfDiff.
    */
   float []probabilitycorrect=new float [45];
   /**
    * Weighted lottery filled from index 1 by thenumbersOfDiff: each selected problem appears
    * several times, and one random slot picks the next problem.
    */
   int []siratochoice=new int[1000];
   int xnum1Label,xnum2Label,xanswerLabel,xminusLabel,xequalLabel,ynumLabel,yminusLabel,numLabelwidth,
   numLabelheight,minusLabelwidth,minusLabelheight,xadditionPanel,yadditionPanel,additionPanelwidth,
   additionPanelheight;
   int xarcLabel,yarcLabel;
   /**
    * Label size for an arc spanning 1..10 number-line steps, at 72 design units of width per step;
    * index 0 is not filled.
    */
   int []arcLabelwidth=new int[11];
   int []arcLabelheight=new int[11];
   /**
    * Circle index where the next arc drawn by the child starts, or -1 when no circle is marked;
    * reset by initialisearcs and imagesrun.
    */
   int beginofnewarc,endofnewarc,lengthofnewarc;
   int []arcIconwidth=new int [11];
   int []arcIconheight=new int [11];
   /**
    * arcLabelsused and backarcLabelsused are the last slots (1..20) used in arcLabel and
    * backarcLabel. themethod is 1 for counting forward from the first addend and 2 for counting
    * back from the total. theinstruction picks the clip that giveinstructions plays.
    */
   int arcLabelsused,backarcLabelsused,themethod,theinstruction;
   JButton playb,exitb,homeb,cancelarcsb,instructions1b,instructions2b,instructions3b,instructions4b,
   instructions5b,teacherb;
   /**
    * Answer buttons indexed 1..10; slot 0 is never created.
    */
   JButton []button;//buttons for calculating
   JButton historyb,newhistoryb;//buttons for finding number of tries and successes
   Icon []IconY,IconG,Icon2G,IconR,IconNum,IconDiffG;
   Icon IconCircleY,IconCircleG,arcIcon[],backarcIcon[];
   ImageIcon blueIcon,lightblueIcon,byeIcon,playIcon,homeIcon,buttonarcIcon,instructionsIcon,instructionsIcon1,
   counterIcon,counter1Icon,counter2Icon,pinakasIcon,paintingIcon,accept1Icon,accept2Icon,tofrontIcon,
   tobackIcon,numberlineIcon,emptynumberlineIcon,tableIcon,flowers1Icon,flowers2Icon,ballWIcon,
   ballRIcon,numberIcon[],iconNull,iconCircle,equalIcon,plusIcon,answerIcon,numbernullIcon,teacherIcon,
   buttonsPanelIcon,speakingIcon,notspeakingIcon,circleWIcon;  
   ImageIcon circledotIcon;
   JLabel explainLabel; JPanel explainPanel; 
   JLabel choice1Label,choice2Label,text1Label,text2Label,text3Label,counterLabel,pinakasLabel,
   paintingLabel,numberlineLabel,ballLabel,table1Label,table2Label,flowers1Label,flowers2Label,
   numberforlineLabel[],textnumberforlineLabel[], emptynumberlineLabel[],numbersLabel[],numberLabel[],
   numsuccessLabel[],choicenumLabel[],acceptchoicenumLabel[], circleLabel[],
   thenumtoseparateLabel,plusofAddLabel,num1toAddLabel,equalOfAddLabel,
   bthenumtoseparateLabel,bplusofAddLabel,bnum1toAddLabel,bequalOfAddLabel,answerLabel,givenanswerLabel,
   explain2Label,diffchoiceLabel[],arcLabel[],backarcLabel[],tofrontLabel,tobackLabel,
   accepttofrontLabel,accepttobackLabel,buttonsPanelLabel,speakingLabel,notspeakingLabel,circle1Label,
   circle2Label;
   JPanel choice1Panel,choice2Panel,textPanel,countNumberPanel,numberPanel[],numbersPanel[],
   successPanel[],triesPanel[],numsuccessPanel[],
   backgroundPanel,historyPanel,additionPanel, explain2Panel,diffchoicePanel[];
   JLabel wallPanelLabel,floorPanelLabel;
   /**
    * wait is true while an animation, sound or round change runs: handlers check it before
    * starting another thread or taking an answer, and the worker threads clear it when they
    * finish. hastakenhelp marks a round in which the ball animation ran, which keeps a correct
    * answer out of the success count. firsttime lets the opening spoken prompt play in the first
    * round only.
    */
   boolean hastakenhelp,mouseisdragged,circleisclicked,answerisgiven,firsttime,wait,fromteacher,withsound;
   /**
    * Which totals the child ticked on the choice screen. Clicks can set only indices 3..10, so
    * indices 0..2 stay false.
    */
   boolean [] sellectednum = new boolean[11]; 
   /**
    * Shared reader opened by HistoryData.openfileRead and closed and set to null by closefileRead.
    */
   Scanner input;

   /**
    * The HistoryData used for reads and for writes after each answer; initialiseHistory writes
    * through a separate instance.
    */
   public final HistoryData history = new HistoryData();

   // ═══════════════════════════════════════════════════════════════
   //  κλάση HistoryRecord - καταγραφή ρεκόρ πράξεων
   // ═══════════════════════════════════════════════════════════════
   class HistoryRecord 
   {
      private int tries; //# προσπάθειες
      private int successes; //#  επιτυχίες

      public HistoryRecord()
      { this(0,0);  }

      /**
       * Each HistoryRecord holds one tries/successes pair; this constructor stores both through
       * the setters as given, with no range checks.
       */
      public HistoryRecord(int tries1,int successes1)
      {
         setTries(tries1);
         setSuccesses(successes1);
      }

      public void setTries(int tries1)
      { tries=tries1; }

      public int getTries() 
      {  return tries;  }

      public void setSuccesses(int successes1)
      { successes=successes1; }

      public int getSuccesses() 
      { return successes;  }
   }

   // ═══════════════════════════════════════════════════════════════
   //  κλάση HistoryData - διαχείριση αρχείου ιστορικού
   // ═══════════════════════════════════════════════════════════════
   class HistoryData
   {
      /**
       * HistoryData keeps the history file as lines of the form "tries,successes", line n
       * belonging to problem n; reading fills the outer tries and successes arrays, and writing
       * copies them back out. This writer belongs to the current write session and is null when no
       * file is open, which makes addRecord do nothing.
       */
      private Formatter output;

      /**
       * new Formatter(File) creates the file or truncates it to empty, so each write session
       * replaces the whole history. Returns 0 on success; on any exception it returns 1 and leaves
       * output null.
       */
      public int openfile()	 //άνοιγμα αρχείου για εγγραφή
      {
         try
         {
            File dataFile = DataPaths.getDataFile("Files/"+filenameSt);

            output = new Formatter(dataFile);
            return 0;
         }
         catch(Exception e)
         {
            output=null;
            return 1;
         }
      }

      /**
       * Closing the Formatter flushes the lines written so far. Setting output to null makes a
       * second close or a late addRecord do nothing.
       */
      public void closefile()
      { if (output!=null)
         { output.close();
            output=null; } } 

      /**
       * Opens the same file for UTF-8 reading into the outer input field. Returns 0 on success, or
       * 1 with input null when the file does not exist.
       */
      public int openfileRead()
      {
         try
         { File dataFile = DataPaths.getDataFile("Files/"+filenameSt);
            input= new Scanner(dataFile,"UTF-8");
            return 0; }
         catch(FileNotFoundException e)
         {
            input=null;
            return 1; }
      }

      public void closefileRead()
      {
         if (input != null)
         {   input.close();
            input = null;
         }
      }

      /**
       * Loads the file into tries and successes. If the file cannot be opened, the arrays are
       * zeroed and a fresh file of 44 zero lines is written. Lines that are present overwrite
       * their slots and other slots keep their old values, so callers that need clean counts zero
       * the arrays first.
       */
      public void readhistoryfile() 
      {  if (openfileRead()==0)
         {
            readRecords();
            closefileRead();
         }
         else
            initialiseHistory(1);
      }

      /**
       * Writes indices 1..numbertowrite-1 from the arrays, one line each; with 45 this covers all
       * 44 problems. The result of openfile is not checked: if it fails, addRecord finds a null
       * writer and nothing is written.
       */
      public void writehistoryfile(int numbertowrite) 
      {
         openfile();
         for (int i =1;i<numbertowrite;i++)
         {
            addRecord(tries[i],successes[i]);
         }
         closefile();
      } 

      /**
       * Puts the n-th non-empty line into index n; a line without a comma still advances n but
       * sets nothing, so later lines keep their positions. Example: the lines "3,2" and "5,5" give
       * tries[1]=3, successes[1]=2, tries[2]=5 and successes[2]=5. A non-numeric field makes
       * Integer.parseInt throw NumberFormatException, which is not caught here, and more than 44
       * data lines would index past the arrays.
       */
      public void readRecords()
      {
         String line;
         int numbertoread=0;
         // No open reader counts as no history, so zeros are written and used.
         if (input == null)
         {  initialiseHistory(1);
            return;
         }
         while(input.hasNextLine())
         { line = input.nextLine(); //read in line by line
            if (line.length()==0)
               continue;
            numbertoread++; // count number of lines read
            int commapos = line.indexOf(','); //find comma place
            if (commapos < 0)
            { continue;}
            tries[numbertoread] = Integer.parseInt(line.substring(0,commapos).trim());
            successes[numbertoread] = Integer.parseInt(line.substring(commapos+1).trim());

         }
         // A file with no non-empty lines is treated like a missing one and rebuilt with zeros.
         if (numbertoread==0)
            initialiseHistory(1);
      }                        

      /**
       * Appends one "tries,successes" line ending in the platform line separator (%n). It does
       * nothing when no writer is open, and any exception while formatting is shown in a message
       * dialog instead of being thrown.
       */
      public void addRecord(int tries, int successes)
      {
         try
         {   if (output == null)
               return;
            output.format("%d,%d%n", tries, successes); 
         }
         catch(Exception e)
         { JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n"+ e.toString());
         }
      }
   } 

   /**
    * Reads the launch values, installs the close handler, scales the layout, builds the problem
    * table, loads and scales icons, creates and adds components, and finally shows the choice
    * screen. A missing property falls back to 0; a non-numeric one makes Integer.parseInt throw
    * NumberFormatException.
    */
   public NewFrame() // constructor
   {  level = Integer.parseInt(System.getProperty("lvl", "0"));
      case1 = Integer.parseInt(System.getProperty("case", "0"));
      page = Integer.parseInt(System.getProperty("page", "0"));
      choice = Integer.parseInt(System.getProperty("choice", "0"));
      fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
      userId = Integer.parseInt(System.getProperty("usr", "0"));
      // With usr=7 this gives "CData4/history7.txt", later passed on as
      // "Files/CData4/history7.txt".
      filenameSt="CData4/history"+Integer.toString(userId)+".txt";
      fromwhere=1;

      // Closing is handled only by the listener below, so the window stays open unless fromwhere
      // is 1 or 2. Both branches hand the launch values back through AppLauncher and ignore any
      // exception it throws.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter()
         { public void windowClosing(WindowEvent e) 
         { switch (fromwhere)
         {
            case 1: try {
                  AppLauncher.returnToEnLoaderAndExit(
                     Cprostheto4.class,
                     level, case1, page, choice, fromwhereLoader, userId); } catch (Exception ignore) { }  
               break; 
            case 2: try {
                  AppLauncher.returnToEnLoaderAndExit(
                     Cprostheto4.class,
                     level, case1, page, choice, fromwhereLoader, userId); } catch (Exception ignore) { }
               break;
         }
         } });    

      previousnum1=0; previousnum2=0;
      ratio=0.56222546F;
      // Must run before any geometry below, because it sets xpixel, ypixel, screenW and screenH.
      adjustscreen(); 	 	 
      xpinakas=(int) (200*xpixel); ypinakas=(int) (50*ypixel);
      pinakaswidth=(int) (860*xpixel); pinakasheight=(int) (283*ypixel);
      xpainting=(int)(1080*xpixel); ypainting=(int)(100*ypixel);
      paintingwidth=(int)(236*xpixel); paintingheight=(int)(171*ypixel);

      xnumberline=(int)(240*xpixel); ynumberline=(int)(90*ypixel);
      numberlinewidth=(int)(780*xpixel); numberlineheight=(int)(120*ypixel);

      // Number-line ticks are 72 design units apart starting at x=242: tick 0 at 242, tick 5 at
      // 602, tick 10 at 962. Each circle sits 17 units to the right of its tick.
      for (int i=0; i<11; i=i+1)   //calculating xnumberline
      { xemptynumberline[i]=(int)((242+i*72)*xpixel);
         xnumberforline[i]=xemptynumberline[i];
         xofcircle[i]=xemptynumberline[i]+(int)(17*xpixel);         
      }
      ynumberforline=(int) (144*ypixel); 
      // The circles sit 14 design units above the top of the vertical tick marks.
      yemptynumberline=(int) (105*ypixel); yofcircle=yemptynumberline-(int)(14*ypixel);      
      // Both circle sides use xpixel, so the circles stay round when xpixel and ypixel differ.
      circlewidth=(int) (20*xpixel); circleheight=(int) (20*xpixel);

      xballinitial=(int)(130*xpixel); yballinitial=(int)(60*ypixel);
      ballwidth=(int)(45*xpixel); ballheight=(int)(45*ypixel);  

      xtable1=(int)(100*xpixel);   ytable1=(int)(450*ypixel);     
      xtable2=(int)(950*xpixel); ytable2=(int)(450*ypixel);    
      tablewidth=(int)(250*xpixel); tableheight=(int)(250*ypixel);
      xflowers1=(int)(155*xpixel); yflowers1=(int)(330*ypixel);
      flowers1width=(int)(150*xpixel); flowers1height=(int)(177*ypixel);
      xflowers2=(int)(970*xpixel);  yflowers2=(int)(330*ypixel);
      flowers2width=(int)(193*xpixel); flowers2height=(int)(177*ypixel);
      numberforlinewidth=(int)(54*xpixel); numberforlineheight=(int)(40*ypixel);
      emptynumberlinewidth=numberforlinewidth; emptynumberlineheight=2*numberforlineheight; 
      xnum1Label=(int)(470*xpixel); xnum2Label=(int)(600*xpixel); xanswerLabel=(int)(740*xpixel);
      xminusLabel=(int)(540*xpixel); xequalLabel=(int)(675*xpixel); ynumLabel=(int)(240*ypixel);  
      yminusLabel=(int)(245*ypixel); 
      numLabelwidth=(int)(60*xpixel); numLabelheight=(int)(50*ypixel);
      minusLabelwidth=(int)(50*xpixel); minusLabelheight=(int)(40*ypixel);
      xadditionPanel=(int)(450*xpixel); yadditionPanel=(int)(230*ypixel);
      additionPanelwidth=(int)(370*xpixel); additionPanelheight=(int)(70*ypixel);
      // Numbers every split k = l + (k-l) with k from 3 to 10 and l from 1 to k-1, which gives
      // 2+3+...+9 = 44 problems numbered 1..44. Example: k=3 gives 1 (1+2) and 2 (2+1), and k=4
      // starts at 3, so sirainfile[4][2]=4 with num1toAdd[4]=2 and num2toAdd[4]=2.
      int index=1;
      for (int k=3; k<11; k=k+1)
         for (int l=1; l<k ; l=l+1)
         { sirainfile[k][l]=index;
            thenumtoseparate[index]=k; num1toAdd[index]=l; 
            num2toAdd[index]=k-l; index=index+1;
         }  

      //now sellects the icons
      setVisible(true);
      setSize (screenW,screenH);
      setLayout(null); 
      // Each findIconsizes call sets the target size for the icons loaded after it, up to the next
      // call, so the calls and loads must stay in this order.
      findIconsizes(1400,800);
      blueIcon= new ImageIcon((new ImageIcon("Files/Pic/blue.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));   
      lightblueIcon= new ImageIcon((new ImageIcon("Files/Pic/lightblue.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));   
      pinakasIcon= new ImageIcon((new ImageIcon("Files/Pic/pinakas.gif")).getImage().getScaledInstance(pinakaswidth,pinakasheight,Image.SCALE_SMOOTH));
      paintingIcon= new ImageIcon((new ImageIcon("Files/Pic/painting2.jpg")).getImage().getScaledInstance(paintingwidth,paintingheight,Image.SCALE_SMOOTH));
      numberlineIcon= new ImageIcon((new ImageIcon("Files/Pic/numberline.gif")).getImage().getScaledInstance(numberlinewidth,numberlineheight,Image.SCALE_SMOOTH));
      emptynumberlineIcon= new ImageIcon((new ImageIcon("Files/Pic/emptynumber.gif")).getImage().getScaledInstance(emptynumberlinewidth,emptynumberlineheight,Image.SCALE_SMOOTH));
      ballWIcon= new ImageIcon((new ImageIcon("Files/Pic/ballRW.gif")).getImage().getScaledInstance(ballwidth,ballheight,Image.SCALE_SMOOTH));
      ballRIcon= new ImageIcon((new ImageIcon("Files/Pic/ballRR.gif")).getImage().getScaledInstance(ballwidth,ballheight,Image.SCALE_SMOOTH));
      tableIcon= new ImageIcon((new ImageIcon("Files/Pic/table.gif")).getImage().getScaledInstance(tablewidth,tableheight,Image.SCALE_SMOOTH));
      flowers1Icon= new ImageIcon((new ImageIcon("Files/Pic/flowers1.gif")).getImage().getScaledInstance(flowers1width,flowers1height,Image.SCALE_SMOOTH));
      flowers2Icon= new ImageIcon((new ImageIcon("Files/Pic/flowers2.gif")).getImage().getScaledInstance(flowers2width,flowers2height,Image.SCALE_SMOOTH));
      findIconsizes(65,55);
      byeIcon= new ImageIcon((new ImageIcon("Files/Pic/bye.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));   
      playIcon= new ImageIcon((new ImageIcon("Files/Pic/play.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));    
      homeIcon= new ImageIcon((new ImageIcon("Files/Pic/home.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      teacherIcon= new ImageIcon((new ImageIcon("Files/Pic/teacherb.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      instructionsIcon1= new ImageIcon((new ImageIcon("Files/Pic/instructions.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(50,40);
      instructionsIcon= new ImageIcon((new ImageIcon("Files/Pic/instructions.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      buttonarcIcon= new ImageIcon((new ImageIcon("Files/Pic/thearc.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));      
      findIconsizes(100,43);
      counterIcon= new ImageIcon((new ImageIcon("Files/Pic/pencil.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(43,100);
      counter1Icon= new ImageIcon((new ImageIcon("Files/Pic/pencil1.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      counter2Icon= new ImageIcon((new ImageIcon("Files/Pic/pencil2.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(30,30);
      accept1Icon= new ImageIcon((new ImageIcon("Files/Pic/tickoff.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      accept2Icon= new ImageIcon((new ImageIcon("Files/Pic/tick.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(50,30);
      tofrontIcon= new ImageIcon((new ImageIcon("Files/Pic/tofront.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      tobackIcon= new ImageIcon((new ImageIcon("Files/Pic/toback.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(720,80);
      buttonsPanelIcon= new ImageIcon((new ImageIcon("Files/Pic/pink.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));    
      findIconsizes(50,50);
      speakingIcon= new ImageIcon((new ImageIcon("Files/Pic/speaking.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));    
      notspeakingIcon= new ImageIcon((new ImageIcon("Files/Pic/notspeaking.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));    
      findIconsizes(30,30);
      circleWIcon= new ImageIcon((new ImageIcon("Files/Pic/circleW.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      circledotIcon= new ImageIcon((new ImageIcon("Files/Pic/circledot.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

      IconY= new Icon[11];
      IconG= new Icon[11];
      Icon2G= new Icon[11];
      IconR= new Icon[11];
      IconDiffG= new Icon[11];
      IconNum= new Icon[11];

      numberIcon=new ImageIcon[11]; 
      for (int i1=0; i1<11; i1=i1+1)
      { String num=Integer.toString(i1);
         String path="Files/Pic/numberY"+num+".gif";
         findIconsizes(90,70); // needed
         IconY[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         path="Files/Pic/numberG"+num+".gif";
         IconG[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         // Icon2G reloads the green picture at the smaller 60×47 size, so 90×70 is restored before
         // IconR is loaded and again at the start of the next pass.
         findIconsizes(60,47);
         Icon2G[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         findIconsizes(90,70);
         path="Files/Pic/numberR"+num+".gif";
         IconR[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         path="Files/Pic/num"+num+".gif";
         findIconsizes(40,40);
         IconNum[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         findIconsizes(60,50);
         path="Files/Pic/numberG"+num+".gif";
         IconDiffG[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         path="Files/Pic/number"+num+".gif";
         // Number-line digits are sized to the number-line cell rather than to the shared icon
         // size.
         numberIcon[i1]=new ImageIcon((new ImageIcon(path)).getImage().getScaledInstance(numberforlinewidth,numberforlineheight,Image.SCALE_SMOOTH));
      }  
      numbernullIcon=new ImageIcon((new ImageIcon("Files/Pic/numbernull.gif")).getImage().getScaledInstance(numberforlinewidth,numberforlineheight,Image.SCALE_SMOOTH));
      findIconsizes(50,40);
      plusIcon=new ImageIcon((new ImageIcon("Files/Pic/add.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      equalIcon=new ImageIcon((new ImageIcon("Files/Pic/equal.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      String name="Files/Pic/num1G.gif";
      findIconsizes(60,50);
      answerIcon=new ImageIcon((new ImageIcon(name)).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      // IconCircleY marks a circle that is not the start of an arc and IconCircleG marks the start
      // circle; both use the circle size instead of the shared icon size.
      IconCircleY=new ImageIcon((new ImageIcon("Files/Pic/tickoff.gif")).getImage().getScaledInstance(circlewidth,circleheight,Image.SCALE_SMOOTH));
      name="Files/Pic/circleG.gif";
      IconCircleG=new ImageIcon((new ImageIcon(name)).getImage().getScaledInstance(circlewidth,circleheight,Image.SCALE_SMOOTH));
      xarcLabel=(int)(270*xpixel); yarcLabel=(int)(110*ypixel);
      arcIcon= new Icon[11];
      backarcIcon= new Icon[11];
      // Arc images are 72 design units wide per step and 19 + 4.75 units tall per step, truncated:
      // length 1 is 72×23, length 4 is 288×38 and length 10 is 720×66 before scaling.
      for (int i1=1; i1<11; i1=i1+1)
      { findIconsizes(72*i1,(int)(19+19*i1*0.25));
         arcLabelwidth[i1]=xIconWidth; arcLabelheight[i1]=yIconHeight;
      }
      for (int i1=1; i1<11; i1=i1+1)
      {  findIconsizes(72*i1,(int)(19+19*i1*0.25));
         arcIcon[i1]=new ImageIcon((new ImageIcon("Files/Pic/thearc.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         backarcIcon[i1]=new ImageIcon((new ImageIcon("Files/Pic/thebackarc.gif")).getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         arcIconwidth[i1]=xIconWidth; arcIconheight[i1]=yIconHeight;
      }
      // Twenty reusable labels per arc direction, indices 1..20; each one's icon is replaced when
      // an arc is drawn into its slot.
      arcLabel=new JLabel[21];
      backarcLabel=new JLabel[21];
      for (int i1=1; i1<21; i1=i1+1)
      {  arcLabel[i1]=new JLabel(arcIcon[1]);
         backarcLabel[i1]=new JLabel(backarcIcon[1]);
      }
      //buttons
      playb=new JButton(playIcon); 
      exitb=new JButton(byeIcon);
      homeb=new JButton(homeIcon);
      teacherb=new JButton(teacherIcon);
      instructions1b=new JButton(instructionsIcon);
      instructions2b=new JButton(instructionsIcon);
      instructions3b=new JButton(instructionsIcon);
      instructions4b=new JButton(instructionsIcon);
      instructions5b=new JButton(instructionsIcon1);

      cancelarcsb=new JButton(buttonarcIcon);
      button=new JButton[11];
      int fontSize=(int)(18*xpixel);
      historyb=new JButton("HISTORY");
      historyb.setFont(new Font("Serif",Font.PLAIN,fontSize));
      historyb.setForeground(Color.blue);
      historyb.addActionListener(this);

      newhistoryb=new JButton("CLEAR HISTORY");
      newhistoryb.setFont(new Font("Serif",Font.PLAIN,fontSize));
      newhistoryb.addActionListener(this);
      newhistoryb.setForeground(Color.blue);

      for (int i=1; i<11; i=i+1)
         button[i]=new JButton(IconY[i]);

      textPanel=new JPanel();
      textPanel.setSize((int)(260*xpixel),(int)(90*ypixel));
      textPanel.setBackground(Color.yellow);
      text1Label=new JLabel();
      text2Label=new JLabel();
      text3Label=new JLabel();

      fontSize=(int)(18*xpixel);
      explain2Label=new JLabel("CHOOSE REZULTS");
      explain2Label.setFont(new Font("Serif",Font.BOLD,fontSize));
      explain2Label.setForeground(Color.blue);

      // History rows are indexed by problem number 1..44, like tries and successes.
      numbersPanel=new JPanel[45];
      numbersLabel=new JLabel[45];
      numsuccessPanel=new JPanel[45];
      numsuccessLabel=new JLabel[45];
      successPanel=new JPanel[45];
      triesPanel=new JPanel[45];

      explain2Panel=new JPanel();
      explain2Panel.setSize((int)(280*xpixel),(int)(30*ypixel));
      diffchoiceLabel=new JLabel[6];
      diffchoicePanel=new JPanel[6];
      explain2Panel.setBackground(Color.pink);
      // Five history groups: 1 is totals 3-5, 2 is 6-7, 3 is 8, 4 is 9 and 5 is 10, matching the
      // filters in displayHistory.
      for (int i=1;i<6;i=i+1)
      { diffchoicePanel[i]=new JPanel();
         diffchoicePanel[i].setSize((int)(60*xpixel),(int)(40*ypixel));
         if (i==1) name="3 - 5";
         if (i==2) name="6 - 7";
         if (i==3) name=" 8";
         if (i==4) name="9";
         if (i==5) name="10";
         diffchoiceLabel[i]=new JLabel(name);
         fontSize=(int)(25*xpixel);
         diffchoiceLabel[i].setFont(new Font("Serif",Font.BOLD,fontSize));
         diffchoiceLabel[i].setForeground(Color.blue);
         diffchoiceLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
         diffchoiceLabel[i].setVerticalAlignment(SwingConstants.CENTER); 
         diffchoicePanel[i].setBackground(null);
      }

      fontSize=(int)(26*xpixel);
      // Each row label reads "l + (k-l)"; for example, problem 4 shows "2 + 2".
      for (int i=1; i<45; i=i+1)
      { numbersPanel[i]=new JPanel();
         numbersPanel[i].setSize((int)(100*xpixel),(int)(40*ypixel));
         String label=Integer.toString(num1toAdd[i])+" + "+Integer.toString(num2toAdd[i]);
         numbersLabel[i]=new JLabel(label);
         numbersLabel[i].setFont(new Font("Serif",Font.BOLD,fontSize));
         numbersLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
         numbersLabel[i].setVerticalAlignment(SwingConstants.CENTER);
         numbersPanel[i].setBackground(Color.yellow);
         numsuccessPanel[i]=new JPanel();
         numsuccessPanel[i].setSize((int)(150*xpixel),(int)(40*ypixel));
         numsuccessLabel[i]=new JLabel(); // number of tries and successes
         numsuccessPanel[i].setBackground(Color.yellow);
         successPanel[i]=new JPanel();  triesPanel[i]=new JPanel(); // number of tries and successes
         triesPanel[i].setSize((int)(350*xpixel),(int)(40*ypixel));
         successPanel[i].setSize((int)(350*xpixel),(int)(40*ypixel));
         successPanel[i].setBackground(Color.green);
         triesPanel[i].setBackground(Color.yellow); 
      }

      numberPanel=new JPanel[11]; numberLabel=new JLabel[11];
      numberforlineLabel=new JLabel[11];
      textnumberforlineLabel=new JLabel[11]; emptynumberlineLabel=new JLabel[11];
      circleLabel=new JLabel[11];
      choicenumLabel=new JLabel[11];
      acceptchoicenumLabel=new JLabel[11];
      // numberLabel[i] shows the digit i above the ball while the animations count steps;
      // choicenumLabel and acceptchoicenumLabel are the total and its tick box on the choice
      // screen.
      for (int i=0; i<11; i=i+1)
      {  numberPanel[i]= new JPanel(); 
         numberPanel[i].setSize((int)(50*xpixel),(int)(50*ypixel)); 
         numberLabel[i]= new JLabel(Icon2G[i]);
         numberPanel[i].setBackground(Color.yellow);
         numberforlineLabel[i]= new JLabel(numbernullIcon);
         fontSize=(int)(30*xpixel);
         textnumberforlineLabel[i]= new JLabel(); // "0".."10" numberfor the number line
         textnumberforlineLabel[i].setForeground(Color.blue);
         textnumberforlineLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
         textnumberforlineLabel[i].setVerticalAlignment(SwingConstants.CENTER);
         textnumberforlineLabel[i].setFont(new Font("Serif",Font.BOLD,fontSize));

         emptynumberlineLabel[i]=new JLabel(emptynumberlineIcon); // vertical lines showing
         // where the numers on the number line are
         circleLabel[i]=new JLabel(IconCircleY);
         acceptchoicenumLabel[i]= new JLabel(accept1Icon);
         choicenumLabel[i]= new JLabel(Icon2G[i]);
      }
      pinakasLabel=new JLabel(pinakasIcon);
      paintingLabel=new JLabel(paintingIcon);
      numberlineLabel=new JLabel(numberlineIcon);
      ballLabel=new JLabel(ballWIcon);
      accepttofrontLabel=new JLabel(circledotIcon);
      accepttobackLabel=new JLabel(circleWIcon);
      tofrontLabel=new JLabel(tofrontIcon);
      tobackLabel=new JLabel(tobackIcon);
      table1Label=new JLabel(tableIcon);
      table2Label=new JLabel(tableIcon);
      flowers1Label=new JLabel(flowers1Icon);
      flowers2Label=new JLabel(flowers2Icon);
      wallPanelLabel=new JLabel(lightblueIcon);
      floorPanelLabel=new JLabel(blueIcon);
      buttonsPanelLabel=new JLabel(buttonsPanelIcon);

      counterLabel=new JLabel(counterIcon);
      fontSize=(int)(18*xpixel);
      speakingLabel=new JLabel(speakingIcon); 
      notspeakingLabel=new JLabel(notspeakingIcon);
      circle2Label=new JLabel(circleWIcon);
      withsound=true;
      circle1Label=new JLabel(circledotIcon); 

      backgroundPanel=new JPanel();
      historyPanel=new JPanel(); 
      choice1Panel=new JPanel();
      choice2Panel=new JPanel(); 

      choice1Label= new JLabel();
      choice2Label= new JLabel();
      choice1Panel.setBackground(Color.pink); 
      choice2Panel.setBackground(Color.pink); 

      countNumberPanel= new JPanel();
      countNumberPanel.setBackground(Color.green); 

      explainPanel=new JPanel();
      explainPanel.setSize((int)(150*xpixel),(int)(30*ypixel));
      fontSize=(int)(15*xpixel);
      explainLabel= new JLabel("SUCC. / TRIES");
      explainLabel.setFont(new Font("Serif",Font.BOLD,fontSize));
      explainLabel.setForeground(Color.blue);
      fontSize=(int)(18*xpixel);
      additionPanel=new JPanel();
      additionPanel.setSize((int)(500*xpixel),(int)(100*ypixel));
      additionPanel.setBackground(Color.magenta); 
      thenumtoseparateLabel=new JLabel();
      num1toAddLabel=new JLabel();
      plusofAddLabel=new JLabel();
      equalOfAddLabel=new JLabel();
      answerLabel=new JLabel();
      givenanswerLabel=new JLabel();

      plusofAddLabel.setIcon(plusIcon);
      equalOfAddLabel.setIcon(equalIcon);
      answerLabel.setIcon(answerIcon);
      bthenumtoseparateLabel=new JLabel();
      bnum1toAddLabel=new JLabel();
      bplusofAddLabel=new JLabel();
      bequalOfAddLabel=new JLabel();

      bplusofAddLabel.setIcon(plusIcon);
      bequalOfAddLabel.setIcon(equalIcon);

      // With a null layout, Swing paints components added earlier on top of those added later.
      // That is why controls are added first and the wall and floor pictures last, so they stay
      // behind everything else.
      add(playb); // all JComponents
      playb.addActionListener(this);
      add(exitb);
      exitb.addActionListener(this);
      add(homeb);
      homeb.addActionListener(this);
      add(teacherb);
      teacherb.addActionListener(this);

      add(instructions1b);
      instructions1b.addActionListener(this);
      add(instructions2b);
      instructions2b.addActionListener(this);
      add(instructions3b);
      instructions3b.addActionListener(this);
      add(instructions4b);
      instructions4b.addActionListener(this);
      add(instructions5b);
      instructions5b.addActionListener(this); 

      add(cancelarcsb);
      cancelarcsb.addActionListener(this); 

      add(speakingLabel);    
      add(notspeakingLabel);    
      add(circle1Label);  
      circle1Label.addMouseListener(new theMouseListener());
      add(circle2Label);  
      circle2Label.addMouseListener(new theMouseListener());

      for (int i=1; i<21; i=i+1) 
      { add(arcLabel[i]);
         add(backarcLabel[i]);
      }

      for (int i=0; i<11; i=i+1) 
      {  add(numberLabel[i]);   
         add(textnumberforlineLabel[i]);            
         add(numberforlineLabel[i]);
         add(acceptchoicenumLabel[i]); 
         acceptchoicenumLabel[i].addMouseListener(new theMouseListener());
         add(choicenumLabel[i]);
      }  

      add(text1Label);
      add(text2Label);
      add(text3Label);
      add(textPanel);
      add(counterLabel);
      counterLabel.addMouseMotionListener(new theMouseListener());

      add(thenumtoseparateLabel);
      add(num1toAddLabel);
      add(plusofAddLabel);
      add(equalOfAddLabel);
      add(givenanswerLabel);
      add(answerLabel);			
      add(bthenumtoseparateLabel);
      add(bnum1toAddLabel);
      add(bplusofAddLabel);
      add(bequalOfAddLabel);
      for (int i=1; i <45; i=i+1)
      {   add(numbersLabel[i]); 
         add(numbersPanel[i]); //the different number
         add(numsuccessLabel[i]);
         add(numsuccessPanel[i]);
         add(successPanel[i]);
         add(triesPanel[i]);
      }	

      add(explain2Label);
      add(explain2Panel);
      for (int i=1;i<6;i=i+1)
      { add(diffchoiceLabel[i]);
         diffchoiceLabel[i].addMouseListener(new theMouseListener());
         add(diffchoicePanel[i]);
      }	
      for (int i=1; i<11; i=i+1)
      {  add(button[i]);
         button[i].addActionListener(this);
      }
      add(buttonsPanelLabel); 
      choice1Panel.add(choice1Label);
      choice2Panel.add(choice2Label);
      add(choice1Panel);
      add(choice2Panel);
      add(countNumberPanel);
      add(historyb);
      add(newhistoryb);
      add(explainLabel);
      add(explainPanel);
      add(additionPanel);
      add(backgroundPanel);

      add(historyPanel);
      add(ballLabel);
      ballLabel.addMouseListener(new theMouseListener());
      add(accepttofrontLabel);
      accepttofrontLabel.addMouseListener(new theMouseListener()); 
      add(accepttobackLabel);
      accepttobackLabel.addMouseListener(new theMouseListener());
      add(tofrontLabel);
      add(tobackLabel);
      for (int i=0; i<11; i=i+1)
      { add(circleLabel[i]);
         circleLabel[i].addMouseListener(new theMouseListener());
         add(emptynumberlineLabel[i]);
      }
      add(numberlineLabel);
      add(flowers1Label);
      add(flowers2Label);
      add(table1Label);
      add(table2Label);
      add(pinakasLabel);
      add(paintingLabel);

      add(wallPanelLabel);
      add(floorPanelLabel);

      themethod=1;

      for (int i=1; i<11; i=i+1) 
         sellectednum[i]=false; 

      // The play and exit buttons and the sound toggle placed below are positioned only here, so
      // they keep the same place on both screens.
      screenForChoices();  		  
      findtheposition(20,5,65,55); playb.setBounds(xpos,ypos,xwidth,yheight); 
      findtheposition(20,70,65,55); exitb.setBounds(xpos,ypos,xwidth,yheight);

      findtheposition(100,0,50,50); speakingLabel.setBounds(xpos,ypos,xwidth,yheight); 
      findtheposition(160,10,30,30); circle1Label.setBounds(xpos,ypos,xwidth,yheight); 
      findtheposition(200,0,50,50); notspeakingLabel.setBounds(xpos,ypos,xwidth,yheight); 
      findtheposition(260,10,30,30); circle2Label.setBounds(xpos,ypos,xwidth,yheight); 
      // firsttime lets writeaddition play its spoken prompt in the first round only.
      withsound=true; firsttime=true;
   } // End NewFrame 

   /**
    * Fits a 1366:768 area into the screen and keeps 96% of its height; the height limits it on
    * wider screens and the width on narrower ones. Example 1920×1080: 0.5625 is not below 0.5622,
    * so the height becomes (int)(0.56222546×1920)=1079 and then (int)(0.96×1079)=1035, giving
    * xpixel≈1.406 and ypixel≈1.348. On 2560×1080 the width becomes (int)(1.7786459×1080)=1920 and
    * the height 1036.
    */
   public void adjustscreen()
   { ratio=0.56222546F;
      Dimension scrn=Toolkit.getDefaultToolkit().getScreenSize(); //screenH/screenW 
      screenW=scrn.width; screenH=scrn.height;
      float screenratio=(float) screenH/screenW;
      float height1=ratio; float width1=1.7786459F;
      if (screenratio<height1)
      { screenW=(int)(width1*screenH);
         screenH=(int)(0.96*screenH);
         xpixel=screenW/1366.0F; ypixel=screenH/768.0F;
      }
      else
      { screenH=(int) (height1*screenW);
         screenH=(int)(0.96*screenH);
         xpixel=screenW/1366.0F; ypixel=screenH/768.0F;
      }
   }

   /**
    * Dispatches on the event source. Blocks that start a worker thread test wait and set it to
    * true on the event thread first, so a second click before or during the sequence is ignored.
    */
   public  void actionPerformed(ActionEvent e) // actions when a button is pressed
   { if (e.getSource()== historyb)
      {  readhistory(); displaysumchoices();  }
      // Hides the rows and rewrites the file as 44 zero lines.
      if (e.getSource()== newhistoryb)
      {  initialiseHistory(2);  }
      if (e.getSource()==playb) 
      {  fromwhere=2;
         clearScreenOfplay();
         screenForPlay(); 
         playb.setEnabled(false); 
         homeb.setEnabled(false);
         teacherb.setEnabled(false);
         cancelarcsb.setEnabled(false); 
         instructions5b.setEnabled(false); 
      }
      if (e.getSource()==homeb) 
      {   fromwhere=1;
         clearScreenOfplay();
         screenForChoices();
      }
      // Picks the shorter count. If the first addend is below half the total, the ball counts back
      // from the total by the first addend (method 2); otherwise it counts forward from the first
      // addend (method 1). Example: for 9 = 2 + ?, 4.5 > 2, so it steps back 2 from 9 to 7; for 9
      // = 6 + ?, 4.5 > 6 is false, so it steps forward 3 from 6. Setting hastakenhelp keeps a
      // later correct answer out of the success count.
      if (e.getSource()==teacherb && wait==false) 
      {   fromteacher=true; hastakenhelp=true; wait=true;
         if (0.5*thenumbertoseparate>number1toAdd)
         {
            themethod=2; 
            accepttofrontLabel.setIcon(circleWIcon);
            accepttobackLabel.setIcon(circledotIcon);
            ballcount2 bc = new ballcount2();
            new Thread(bc).start();
         }
         else
         { themethod=1;
            accepttofrontLabel.setIcon(circledotIcon);
            accepttobackLabel.setIcon(circleWIcon);
            ballcount1 bc = new ballcount1();
            new Thread(bc).start();
         }
      }
      if (wait==false && e.getSource()==instructions1b)
      { wait=true;
         theinstruction=1;
         giveinstructions wm = new giveinstructions();
         new Thread(wm).start();
      }
      if (wait==false && e.getSource()==instructions2b)
      { wait=true;  
         theinstruction=2;
         giveinstructions wm = new giveinstructions();
         new Thread(wm).start();
      }
      if (wait==false && e.getSource()==instructions3b)
      { wait=true; 
         theinstruction=3;
         giveinstructions wm = new giveinstructions();
         new Thread(wm).start();
      }
      if (wait==false && e.getSource()==instructions4b)
      { wait=true; 
         theinstruction=4;
         giveinstructions wm = new giveinstructions();
         new Thread(wm).start();
      }
      if (wait==false && e.getSource()==instructions5b)
      {  wait=true;
         theinstruction=5;
         giveinstructions wm = new giveinstructions();
         new Thread(wm).start();
      }  
      // Removes the child's arcs; these two buttons come back on with the next circle click.
      if (wait==false && e.getSource()==cancelarcsb)
      { cancelarcsb.setEnabled(false); 
         instructions5b.setEnabled(false);
         initialisearcs();
      }
      // Leaves through AppLauncher with the launch values, whatever the current screen; any
      // exception is ignored.
      if (e.getSource()== exitb)
      { 
         try {
            AppLauncher.returnToEnLoaderAndExit(
               Cprostheto4.class,
               level, case1, page, choice, fromwhereLoader, userId); } catch (Exception ignore) { }
      }
      // The answer is correct when it equals number2toAdd, and the problem number comes from
      // sirainfile[total][first addend]. A correct answer records a try and a success only when no
      // help was taken; a wrong answer always records a failed try and allows another attempt
      // after the sound. Example for 7 = 3 + ?: button 4 turns green and shows in the gap, while
      // button 5 turns red.
      if (wait==false)
         for (int i=1; i<11; i=i+1)
            if (e.getSource()== button[i]) 
            { answerisgiven=true;
               if (wait==false)  
               { thegivenanswer=i; 
                  if (i==number2toAdd)
                  { playb.setEnabled(false);
                     homeb.setEnabled(false);
                     button[i].setIcon(IconG[i]);
                     givenanswerLabel.setIcon(IconDiffG[i]); 
                     givenanswerLabel.setBounds(xnum2Label,ynumLabel,numLabelwidth,numLabelheight);

                     wait=true;
                     ending bc = new ending(); 
                     new Thread(bc).start();
                     if (hastakenhelp==false)
                        Dealwritehistoryfile(1,sirainfile[thenumbertoseparate][number1toAdd]);
                  }
                  if (i!=number2toAdd)
                  {  button[i].setIcon(IconR[i]);
                     Dealwritehistoryfile(2,sirainfile[thenumbertoseparate][number1toAdd]);
                     wait=true;
                     wronganswer wai = new wronganswer();
                     new Thread(wai).start();
                  }
               }
            }
   } 

   /**
    * Converts a design rectangle into pixels in xpos, ypos, xwidth and yheight. With xpixel 1.4
    * and ypixel 1.35, (20,5,65,55) becomes (28,6,91,74).
    */
   public void findtheposition(int x,int y,int width,int height) 
   {
      xpos=(int)(x*xpixel); ypos=(int)(y*ypixel);
      xwidth=(int)(width*xpixel); yheight=(int)(height*ypixel); 
   }

   /**
    * Same scaling for an icon size, written to xIconWidth and yIconHeight.
    */
   public void findIconsizes(int width,int height) 
   {      xIconWidth=(int)(width*xpixel); yIconHeight=(int)(height*ypixel); }

   /**
    * True when a equals b or a equals c.
    */
   public boolean isnotperfect(int a, int b,int c) 
   { boolean F=false;
      if (a==b || a==c) F=true;
      return F;
   }

   /**
    * Chooses the next problem. It reloads the counts, builds a weighted lottery over the problems
    * whose total is ticked and draws from it until the draw differs from the previous problem. At
    * least one total must be ticked: with none, j stays 0 and Random.nextInt(0) throws
    * IllegalArgumentException.
    */
   public void thenumbersOfDiff() // calculate the number to add
   { for (int i=1; i<45; i=i+1 )
      {tries[i]=0; successes[i]=0;} 

      history.readhistoryfile();  /* now read the history to find the differences for the
    	 different choices, to calculate the probabilities for each choice  */
      int biggest=0; //find the number that is tried the greatest number of time /YPOLOGISMOS MAXTRIES
      for (int i=1; i<45; i=i+1 ) 
      { int i1=thenumtoseparate[i]; if (sellectednum[i1]==true) 
         if (biggest<tries[i]) biggest=tries[i];
      }

      // When any ticked problem has been tried, an untried one gets ratio 0; when none has, every
      // ratio is 1. Both cases then use the 15-entry rule for untried problems.
      float []ratioForTries= new float[45];  // find the ratio triesi/tries max for each number
      for (int i=1; i<45; i=i+1 )
      { int i1=thenumtoseparate[i]; if (sellectednum[i1]==true)
         { if (biggest>0)
               ratioForTries[i]=(float)(tries[i])/biggest;
            else
               ratioForTries[i]=1; }
      }

      // Computed for all 44 problems, but only the ticked ones are used below.
      for (int i=1; i<45; i=i+1)       //find the ratio successesi/triesi 
      { probabilitycorrect [i]=2.0F;
         if (tries[i]>0)		
            probabilitycorrect [i]=(float)(successes[i])/tries[i];}
      // quesions with the bigger probabilitycorrect [i] must have smaller probability to be choosed

      for (int i=1; i<1000 ; i=i+1)   
         siratochoice[i]=0;

      int j=0;   /* each selected choice is written into the array siratochoice a number of times:
    		   tries>0  :  (int)(10*(1 - probcorrect)) + 2 + (int)(10*(1 - ratioForTries))
    		   tries=0  :  15
    		   probcorrect[i]   = succ[i] / tries[i] ( 2 if tries==0 )
    		   ratioForTries[i] = tries[i] / maxtries ( over the selected numbers )  */
      for (int i=1; i<45; i=i+1)   //
      { int i1=thenumtoseparate[i];  // separate thi + th2
         if (sellectednum[i1]==true)
         { int difti;
            // Example: 3 successes in 4 tries, with a maximum of 8 tries, gives (int)(10×0.25)+2 =
            // 4 entries plus (int)(10×0.5) = 5, nine in all. A problem always answered right and
            // tried most gets 2, and an untried one gets 15. A tried problem takes 2 to 21
            // entries, so 44 problems never go past index 999.
            if (probabilitycorrect [i]!=2.0F) 
            { difti=(int)(10*(1-probabilitycorrect [i]))+2;  
               for (int i3=1; i3<difti+1; i3=i3+1)
               { siratochoice[j+i3]=i; } 
               j=j+difti;
               difti=(int)(10*(1-ratioForTries[i]));  
               for (int i3=1; i3<difti+1; i3=i3+1)
               { siratochoice[j+i3]=i; }
               j=j+difti;
            }
            if (probabilitycorrect [i]==2.0F) 
            { for (int i3=1; i3<16; i3=i3+1)
               { siratochoice[j+i3]=i; } 
               j=j+15; }
         } 
      }
      // nextInt(j) returns 0..j-1 and the +1 matches the lottery filled from 1. The first draw is
      // always accepted because previouschoice is 0 and no filled slot holds 0. Later a draw equal
      // to the previous problem is drawn again, and every ticked total has at least two problems,
      // so a different one can always come up.
      Random x=new Random();
      int d=45;	  // number of choice
      int previouschoice=0;
      if (previousnum1>0)
         previouschoice=sirainfile[previousnum1][previousnum2]; // possition in file of previous choise	 
      int found=0;
      while (found==0) 
      { int t=x.nextInt(j); 
         d=siratochoice[t+1];
         if (d!=previouschoice) 
            found=1;
      }

      // number2toAdd is the difference, so it equals num2toAdd[d].
      thenumbertoseparate=thenumtoseparate[d]; // number to separate
      number1toAdd=num1toAdd[d]; // 1 of the 2 numbers that you must add
      number2toAdd=thenumbertoseparate-number1toAdd; // and the other 
      previousnum1=thenumbertoseparate; previousnum2=number1toAdd;
   } 

   /**
    * Forgets the arc start, resets both slot counters, moves all 40 arc labels off screen and
    * returns the circles to the unmarked icon.
    */
   public void initialisearcs() // delete all the arcs
   { beginofnewarc=-1; endofnewarc=-1; lengthofnewarc=0;
      arcLabelsused=0; backarcLabelsused=0; circleisclicked=false;
      for (int i=0;i<11;i=i+1)
      { circleLabel[i].setIcon(IconCircleY);
      }
      for (int i=1; i<21; i=i+1)
      { arcLabel[i].setBounds(-1000,0,0,0); 
         backarcLabel[i].setBounds(-1000,0,0,0); }
   }

   /**
    * Enables answer buttons 1..10.
    */
   public void buttonsenabled()
   { 
      for (int i=1;i<11;i=i+1)
         button[i].setEnabled(true);
   }	

   /**
    * Disables answer buttons 1..10.
    */
   public void buttonsnotenabled()
   { 
      for (int i=1;i<11;i=i+1)
         button[i].setEnabled(false);
   }	

   /**
    * Starts a round. It picks the problem, clears the per-round flags, disables the help controls
    * and sets wait so clicks are ignored, then hands the staged reveal to writeaddition, which
    * clears wait once the child may answer.
    */
   public void imagesrun() 
   {
      thenumbersOfDiff(); mouseisdragged=false; hastakenhelp=false; 
      answerisgiven=false;
      teacherb.setEnabled(false);
      fromteacher=false;
      theinstruction=0;
      instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
      instructions3b.setEnabled(false);instructions4b.setEnabled(false);
      instructions5b.setEnabled(false); 
      cancelarcsb.setEnabled(false);
      wait=true;
      pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight); 
      paintingLabel.setBounds(xpainting,ypainting,paintingwidth,paintingheight);
      xball=xballinitial; yball=yballinitial;
      beginofnewarc=-1; endofnewarc=-1; lengthofnewarc=0;
      arcLabelsused=0; backarcLabelsused=0;
      counter=0;
      instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
      instructions3b.setEnabled(false); instructions4b.setEnabled(false);          
      writeaddition wm = new writeaddition();
      new Thread(wm).start();
   }  

   /**
    * Moves every history row, heading and group button off screen; it does nothing unless a is 1.
    */
   public void clearHistoryDisplay(int a)
   { if (a==1)
      { for(int i1=1;i1<45;i1=i1+1)
         {  numbersPanel[i1].setBounds(-400,0,50,50);
            numbersLabel[i1].setBounds(-400,0,50,50);
            numsuccessPanel[i1].setBounds(-400,0,50,50);
            numsuccessLabel[i1].setBounds(-400,0,50,50);
            successPanel[i1].setBounds(-400,0,50,50);
            triesPanel[i1].setBounds(-400,0,50,50); }
         explainPanel.setBounds(-1000,0,0,0);
         explainLabel.setBounds(-1000,0,0,0);	    
         explain2Panel.setBounds(-1000,0,0,0);
         explain2Label.setBounds(-1000,0,0,0); 
         for (int i1=1;i1<6;i1=i1+1)
         {  diffchoicePanel[i1].setBounds(-1000,0,0,0); 
            diffchoiceLabel[i1].setBounds(-1000,0,0,0);
         }
      }
   }	

   /**
    * Shows the choice screen. It hides the play controls, splits the window into a gray left half
    * and a light gray right half, and places a number and a tick box for each total 3..10. Play
    * stays disabled until some total is ticked.
    */
   public void screenForChoices()  
   {
      int verticalspace=(int)(56*ypixel);
      clearHistoryDisplay(1);
      if (existonesellectednum()==false) playb.setEnabled(false);
      counterLabel.setBounds(-400,0,75,50);
      homeb.setBounds(0,0,0,0);
      teacherb.setBounds(0,0,0,0);
      instructions1b.setBounds(0,0,0,0);
      instructions2b.setBounds(0,0,0,0);
      instructions3b.setBounds(0,0,0,0);
      instructions4b.setBounds(0,0,0,0);
      instructions5b.setBounds(0,0,0,0);
      cancelarcsb.setBounds(0,0,0,0);
      textPanel.setBounds(-1000,0,200,90);
      additionPanel.setBounds(-1000,0,0,0);
      thenumtoseparateLabel.setBounds(-1000,0,0,0);
      num1toAddLabel.setBounds(-1000,0,0,0);
      bthenumtoseparateLabel.setBounds(-1000,0,0,0);
      thenumtoseparateLabel.setBounds(-1000,0,0,0);
      bnum1toAddLabel.setBounds(-1000,0,0,0);
      backgroundPanel.setBounds(0,0,screenW/2,screenH);
      backgroundPanel.setBackground(Color.gray);
      historyPanel.setBackground(Color.lightGray); 
      historyPanel.setBounds(screenW/2,0,screenW/2,screenH);

      findtheposition(125, 70, 520,30);choice1Panel.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(125,100,520,30);choice2Panel.setBounds(xpos,ypos,xwidth,yheight);
      int fontSize=(int)(18*xpixel);

      choice1Label.setFont(new Font("Serif",Font.BOLD,fontSize));
      choice1Label.setForeground(Color.blue);
      choice1Label.setText("CHOOSE THE NUMBERS YOU WANT TO");

      choice2Label.setFont(new Font("Serif",Font.BOLD,fontSize));
      choice2Label.setForeground(Color.blue);
      choice2Label.setText("WRITE AS AN ADDITION OF TWO OTHER NUMBERS");
      // Sizes for sent button with numbers
      for (int i=2; i<10; i=i+1)
      {  findtheposition(285,20+i*(60), 70,60);
         // i from 2 to 9 places totals i+1 = 3..10 one 60-unit row apart: total 3 at y=140 and
         // total 10 at y=560.
         choicenumLabel[i+1].setBounds(xpos,ypos,xwidth,yheight);
         findtheposition(360,20+i*(60), 70,60);
         acceptchoicenumLabel[i+1].setBounds(xpos,ypos,xwidth,yheight);
      }
      findtheposition(740 ,20 ,150 ,30); historyb.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(910 ,20, 250, 30); newhistoryb.setBounds(xpos,ypos,xwidth,yheight);
      clearHistoryDisplay(1);
   }

   /**
    * Hides every play component and resets the answer buttons and circles to their neutral icons.
    * wallPanelLabel is not moved, but the choice-screen panels, added earlier, paint over it.
    */
   public void clearScreenOfplay()
   {
      for (int i1=1;i1<11;i1=i1+1)  
      {  button[i1].setBounds(-1000,0,0,0); button[i1].setIcon(IconY[i1]);}
      for (int i=0;i<11;i=i+1)
      { circleLabel[i].setIcon(IconCircleY);}
      for (int i1=1;i1<21;i1=i1+1)		    
      { arcLabel[i1].setBounds(-1000,0,0,0); 
         backarcLabel[i1].setBounds(-1000,0,0,0); }
      counterLabel.setBounds(-1000,0,0,0); 
      additionPanel.setBounds(-1000,0,0,0);
      thenumtoseparateLabel.setBounds(-1000,0,0,0);
      num1toAddLabel.setBounds(-1000,0,0,0);
      plusofAddLabel.setBounds(-1000,0,0,0);
      equalOfAddLabel.setBounds(-1000,0,0,0);
      answerLabel.setBounds(-1000,0,0,0);		  
      bthenumtoseparateLabel.setBounds(-1000,0,0,0);
      bnum1toAddLabel.setBounds(-1000,0,0,0);
      bplusofAddLabel.setBounds(-1000,0,0,0);
      bequalOfAddLabel.setBounds(-1000,0,0,0); 
      floorPanelLabel.setBounds(-1000,0,0,0); 
      pinakasLabel.setBounds(-1000,0,0,0); 
      paintingLabel.setBounds(-1000,0,0,0); 
      numberlineLabel.setBounds(-1000,0,0,0); 
      for (int i=0;i<11;i=i+1)
      {  circleLabel[i].setBounds(-1000,0,0,0);
         emptynumberlineLabel[i].setBounds(-1000,0,0,0);
         numberforlineLabel[i].setBounds(-1000,0,0,0);
         textnumberforlineLabel[i].setBounds(-1000,0,0,0);}
      ballLabel.setBounds(-1000,0,0,0);
      tofrontLabel.setBounds(-1000,0,0,0);
      tobackLabel.setBounds(-1000,0,0,0);
      accepttofrontLabel.setBounds(-1000,0,0,0);
      accepttobackLabel.setBounds(-1000,0,0,0);
      flowers1Label.setBounds(-1000,0,0,0);
      flowers2Label.setBounds(-1000,0,0,0);     
      table1Label.setBounds(-1000,0,0,0);
      table2Label.setBounds(-1000,0,0,0);
      buttonsPanelLabel.setBounds(-1000,0,0,0); 
      givenanswerLabel.setBounds(-1000,0,0,0);
   }

   /**
    * Replaces the choice screen with the classroom scene: wall over the top 70% and floor over the
    * bottom 30%, board, number line with circles and tick marks, ball, direction toggle and help
    * buttons. imagesrun then starts the first round.
    */
   public void screenForPlay() 
   {  clearHistoryDisplay(1);
      backgroundPanel.setBounds(-3000,0,0,0);
      historyPanel.setBounds(-3000,0,0,0);
      choice1Panel.setBounds(-3000,0,0,0);
      historyb.setBounds(-400,0,0,0);
      newhistoryb.setBounds(-400,0,0,0);
      choice2Panel.setBounds(-3000,0,0,0);
      textPanel.setBounds(-1000,0,0,0);
      text1Label.setBounds(-1000,0,0,0);
      text2Label.setBounds(-1000,0,0,0);
      text3Label.setBounds(-1000,0,0,0);
      backgroundPanel.setBounds(-1000,0,0,0);
      historyPanel.setBounds(-1000,0,0,0);
      for (int i1=1;i1<11;i1=i1+1)
      {  acceptchoicenumLabel[i1].setBounds(-1000,0,0,0);
         choicenumLabel[i1].setBounds(-1000,0,0,0);
      }
      wallPanelLabel.setBounds(0,0,screenW,(int)(0.70*screenH));
      floorPanelLabel.setBounds(0,(int)(0.70*screenH),screenW,(int)(0.30*screenH));
      pinakasLabel.setBounds(xpinakas,ypinakas,pinakaswidth,pinakasheight); 
      paintingLabel.setBounds(xpainting,ypainting,paintingwidth,paintingheight); 
      numberlineLabel.setBounds(xnumberline,ynumberline,numberlinewidth,numberlineheight); 
      for (int i=0;i<11;i=i+1)
      { circleLabel[i].setBounds(xofcircle[i],yofcircle,circlewidth,circleheight);
         emptynumberlineLabel[i].setBounds(xemptynumberline[i],
         yemptynumberline,emptynumberlinewidth,emptynumberlineheight); }
      ballLabel.setBounds(xballinitial,yballinitial,ballwidth,ballheight);
      findtheposition(110,110,50,30); tofrontLabel.setBounds(xpos,ypos,xwidth,yheight);    
      findtheposition(110,150,50,30); tobackLabel.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(170,110,30,30); accepttofrontLabel.setBounds(xpos,ypos,xwidth,yheight);    
      findtheposition(170,150,30,30); accepttobackLabel.setBounds(xpos,ypos,xwidth,yheight);
      flowers1Label.setBounds(xflowers1,yflowers1,flowers1width,flowers1height);
      flowers2Label.setBounds(xflowers2,yflowers2,flowers2width,flowers2height);         
      table1Label.setBounds(xtable1,ytable1,tablewidth,tableheight); 
      table2Label.setBounds(xtable2,ytable2,tablewidth,tableheight);
      findtheposition(20,135,65,55); homeb.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(20,200,65,55); teacherb.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(20,265,65,55); cancelarcsb.setBounds(xpos,ypos,xwidth,yheight);
      findtheposition(95,265,65,55);instructions5b.setBounds(xpos,ypos,xwidth,yheight);
      imagesrun();
   }

   /**
    * Resets the history. It hides the rows, zeroes both arrays and writes 44 "0,0" lines through a
    * separate HistoryData, so the file is created even when none existed.
    */
   public void initialiseHistory(int e)
   {
      for(int i1=1;i1<45;i1=i1+1)
      { numbersPanel[i1].setBounds(-400,0,50,50); 
         numbersLabel[i1].setBounds(-400,0,50,50);
         numsuccessPanel[i1].setBounds(-400,0,50,50);
         numsuccessLabel[i1].setBounds(-400,0,50,50);
         successPanel[i1].setBounds(-400,0,50,50);
         triesPanel[i1].setBounds(-400,0,50,50); }
      explainLabel.setBounds(-1000,0,0,0);	    	    
      explainPanel.setBounds(-1000,0,0,0);
      explain2Label.setBounds(-1000,0,0,0);
      explain2Panel.setBounds(-1000,0,0,0);
      for (int i=1;i<6;i=i+1)
      { diffchoicePanel[i].setBounds(-1000,0,0,0);
         diffchoiceLabel[i].setBounds(-1000,0,0,0); 
      }
      for (int i=1;i<45;i=i+1)       //initialise
      { successes[i]=0; tries[i]=0; }  
      for(int i=1;i<45;i=i+1) 
      { numbersPanel[i].setBounds(-1000,0,0,0);   
         numbersLabel[i].setBounds(-1000,0,0,0); }
      HistoryData a =new HistoryData();
      a.openfile();
      for (int i1 =1;i1<45;i1=i1+1)  
      {   a.addRecord(0,0); }
      a.closefile();
   }

   /**
    * Records one attempt at problem num. It reloads the file so the counts of other problems stay
    * current, adds a try, adds a success when a is 1, and rewrites all 44 lines. Example: "2,1"
    * becomes "3,2" after a success or "3,1" after a miss.
    */
   public void Dealwritehistoryfile(int a,int num)  // write the history of a choice
   { history.readhistoryfile();
      tries[num]=tries[num]+1;
      if (a==1)
         successes[num]=successes[num]+1;
      history.writehistoryfile(45);
   }

   /**
    * Shows the heading and then the five group buttons in a row, 70 units apart, starting 300
    * units to the right of the heading.
    */
   public void displaysumchoices() // display the choices of numbers for the history
   {
      findtheposition(690,80,280,30);explain2Panel.setBounds(xpos,ypos,xwidth,yheight);
      explain2Label.setBounds(xpos,ypos,xwidth,yheight);
      xpos+=(int)(300*xpixel); xwidth=(int)(60*xpixel); yheight=(int)(30*ypixel);
      for (int i=1;i<6;i=i+1)
      {  diffchoicePanel[i].setBounds(xpos,ypos,xwidth,yheight);
         diffchoiceLabel[i].setBounds(xpos,ypos,xwidth,yheight); xpos+=(int)(70*xpixel);
      }
      clearsumresults();
   }

   /**
    * Parks every row component off screen at x=-400 with a 50×50 size.
    */
   public void clearsumresults()
   {
      for (int i1=1;i1<45;i1=i1+1)
      {  numbersPanel[i1].setBounds(-1000,0,0,0);
         numbersLabel[i1].setBounds(-1000,0,0,0); }
      for (int i1=1;i1<45;i1=i1+1)
      { numbersPanel[i1].setBounds(-400,0,50,50);
         numbersLabel[i1].setBounds(-400,0,50,50);
         numsuccessPanel[i1].setBounds(-400,0,50,50);  //to fell the background
         numsuccessLabel[i1].setBounds(-400,0,50,50);
         successPanel[i1].setBounds(-400,0,50,50);
         triesPanel[i1].setBounds(-400,0,50,50); }
   }

   /**
    * Lists the problems of one group with "successes / tries" and a bar. The bar is a 350-unit
    * yellow strip that turns red when tries exceed successes, with a green strip sized
    * successes/tries of that width painted over it because it was added earlier; 3 of 4 gives a
    * green part three quarters long. Untried problems show "0 / 0" and a plain yellow strip. Rows
    * stack 42 units apart, nine rows for group 1 (totals 3-5).
    */
   public void displayHistory(int whichdiff) 
   { for (int i=1;i<45;i=i+1)       //initialise
      {  tries[i]=0; successes[i]=0; }  
      history.readhistoryfile();
      clearsumresults(); 

      findtheposition(790,130,150,30); explainPanel.setBounds(xpos,ypos,xwidth,yheight);
      xpos=(int)(800*xpixel); explainLabel.setBounds(xpos,ypos,xwidth,yheight);
      int yposchange=(int)(42*ypixel); int fontSize=(int)(28*xpixel);
      int number=0;
      for (int i=1;i<45;i=i+1)
      { boolean tb=true;
         if ((whichdiff==1) && (thenumtoseparate[i]!=3) && (thenumtoseparate[i]!=4)
            && (thenumtoseparate[i]!=5)) tb=false;
         if ((whichdiff==2) && (thenumtoseparate[i]!=6) && (thenumtoseparate[i]!=7) ) tb=false; 
         if ((whichdiff==3) && (thenumtoseparate[i]!=8)) tb=false; 
         if ((whichdiff==4) && (thenumtoseparate[i]!=9)) tb=false;
         if ((whichdiff==5) && (thenumtoseparate[i]!=10)) tb=false;
         if (tb==true)
         {	   number=number+1;
            findtheposition(690,180,80,35); numbersPanel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);    
            numbersLabel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);
            numbersLabel[i].setForeground(Color.blue);
            findtheposition(790,180,150,35); numsuccessPanel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);
            String succ=Integer.toString(successes[i]);
            String tri=Integer.toString(tries[i]);
            numsuccessLabel[i].setFont(new Font("Serif",Font.BOLD,fontSize));
            String text=succ+" / "+tri+" ";
            numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            numsuccessLabel[i].setForeground(Color.blue);
            numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            numsuccessLabel[i].setText(text);
            numsuccessLabel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);
            findtheposition(960,180,350,35); triesPanel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);
            successPanel[i].setBounds(-1000,0,0,0); 
            triesPanel[i].setBackground(Color.yellow);
            if (tries[i]>0)
            { float a=successes[i]; float b=tries[i]; 
               if (b>a) { triesPanel[i].setBackground(Color.red);}
               xwidth=(int) ((a/b)*xwidth);
               successPanel[i].setBounds(xpos,ypos+(number-1)*yposchange,xwidth,yheight);      
            }
         }
      }
   }  

   /**
    * Loads the counts without zeroing them first.
    */
   public void readhistory() //set tries and succeses
   { history.readhistoryfile(); }

   /**
    * True when any total from 2 to 10 is ticked; clicks can tick only 3..10.
    */
   public boolean existonesellectednum() 
   { boolean tb=false;
      for (int i=2;i<11;i=i+1)
         if (sellectednum[i]) tb=true;
      return tb;
   }

   /**
    * One class serves every clickable label; mouseClicked compares the source with each label in
    * turn.
    */
   class theMouseListener extends MouseInputAdapter
   { 
      public theMouseListener()
      { }

      public void mouseClicked(MouseEvent e)
      {
         // The two sound circles act as a pair of radio buttons: the dotted icon marks the active
         // choice, and withsound follows it.
         if (e.getSource()==circle1Label)
         { circle1Label.setIcon(circledotIcon);
            circle2Label.setIcon(circleWIcon);
            withsound=true;
         }	
         if (e.getSource()==circle2Label)
         { circle1Label.setIcon(circleWIcon);
            circle2Label.setIcon(circledotIcon);
            withsound=false;
         }	
         for (int i=3;i<11;i=i+1)
         { if (e.getSource()==acceptchoicenumLabel[i])
            { if (sellectednum[i]) 
               { sellectednum[i]=false;
                  acceptchoicenumLabel[i].setIcon(accept1Icon);
                  if (existonesellectednum()) playb.setEnabled(true);
                  else playb.setEnabled(false);
               }
               else
               { sellectednum[i]=true; 
                  acceptchoicenumLabel[i].setIcon(accept2Icon);
                  playb.setEnabled(true); }
            }
         }
         // Direction toggle for the ball: front sets method 1 and back sets method 2.
         if (e.getSource()== accepttofrontLabel)
         { accepttofrontLabel.setIcon(circledotIcon);
            accepttobackLabel.setIcon(circleWIcon);
            themethod=1;
         }
         if (e.getSource()== accepttobackLabel)
         { accepttofrontLabel.setIcon(circleWIcon);
            accepttobackLabel.setIcon(circledotIcon);
            themethod=2;
         }

         // Runs the animation for the direction chosen on the toggle and marks the round as
         // helped.
         if (e.getSource()== ballLabel) 
         { if (wait==false)
            { wait=true; fromteacher=false; 
               if (themethod==1)
               {ballcount1 bc = new ballcount1();
                  new Thread(bc).start();
               }
               else
               {ballcount2 bc = new ballcount2();
                  new Thread(bc).start();
               }
               hastakenhelp=true;
            }
         }
         // Group buttons respond whenever they are on screen, whatever the state of wait.
         for (int i=1;i<6;i=i+1)
            if (e.getSource()==diffchoiceLabel[i])
            {   displayHistory(i);  }
         // Circle clicks draw arcs, but only while no sequence is running. The first click marks a
         // start circle, a click on that same circle unmarks it, and a click on another circle
         // draws an arc from the start to it and makes it the new start, so arcs chain. Example:
         // start 2 and then 5 gives a forward arc of length 3; clicking 3 next gives a back arc of
         // length 2 ending at 3.
         if (wait==false)
         {
            circleisclicked=false;
            int i=0;
            counter=counter+1;
            while (i<11)
            {
               if (e.getSource()== circleLabel[i])
               { counter=counter+1;
                  cancelarcsb.setEnabled(true);
                  instructions5b.setEnabled(true);
                  circleisclicked=true;
                  if (beginofnewarc==-1)
                  { beginofnewarc=i;
                     circleLabel[i].setIcon(IconCircleG);
                  }
                  else
                   if (i==beginofnewarc)
                  { beginofnewarc=-1;
                     circleLabel[i].setIcon(IconCircleY);
                  }
                  else
                  { int arclength=i-beginofnewarc;
                     // Lifts each arc by its own height so its bottom lines up with the bottom of
                     // the circle row, whatever the arc length.
                     int ynew=yofcircle-arcIconheight[Math.abs(arclength)]+circleheight;
                     if (arclength>0) 
                     { int xnew=xofcircle[beginofnewarc]+(int)(7*xpixel);
                        // Slots cycle through 1..20: after slot 20 the next arc reuses slot 1 and
                        // moves that older arc.
                        arcLabelsused=arcLabelsused%20+1;
                        arcLabel[arcLabelsused].setIcon(arcIcon[arclength]);
                        arcLabel[arcLabelsused].setBounds(xnew,ynew,arcIconwidth[arclength],arcIconheight[arclength]);
                     }
                     else
                     { int xnew=xofcircle[beginofnewarc]+(int)(7*xpixel)-arcIconwidth[-arclength];
                        backarcLabelsused=backarcLabelsused%20+1;
                        backarcLabel[backarcLabelsused].setIcon(backarcIcon[-arclength]);
                        backarcLabel[backarcLabelsused].setBounds(xnew,ynew,arcIconwidth[-arclength],arcIconheight[-arclength]);
                     }
                     circleLabel[beginofnewarc].setIcon(IconCircleY);
                     beginofnewarc=i;
                     circleLabel[i].setIcon(IconCircleG);
                  }
               }
               i=i+1;
            }
         }
      }

      public void mouseEntered(MouseEvent e) {}

      public void mouseExited(MouseEvent e) {}

      public void mouseDragged(MouseEvent e)
      	{  }

      public void mouseReleased(MouseEvent e)
      {   }	

      public void mousePressed(MouseEvent e)
      {  } 
   }	

   /**
    * First step of every round, run off the event thread. It shows 0..10 on the number line,
    * places the answer buttons, then reveals the sum half a second apart, laid out left to right
    * as first addend, plus, gap, equals, total. Help and answer buttons are enabled and wait
    * cleared only at the end, so nothing can be answered during the reveal. Any exception,
    * including an interrupted sleep, ends the thread silently.
    */
   class writeaddition implements Runnable
   {
      public void run()
      {   try
         { themethod=1;
            accepttofrontLabel.setIcon(circledotIcon);
            accepttobackLabel.setIcon(circleWIcon); 
            for(int i=0;i<11;i=i+1)
            {  textnumberforlineLabel[i].setText(Integer.toString(i));
               numberforlineLabel[i].setBounds(xnumberforline[i],ynumberforline,numberforlinewidth,numberforlineheight);      
               textnumberforlineLabel[i].setBounds(xnumberforline[i],ynumberforline,numberforlinewidth,numberforlineheight);
            }

            int xnumberfirst=(int)(305*xpixel); int ynumber=(int)(600*ypixel);
            int numberwidth=(int)(60*xpixel); int numberheight=(int)(60*ypixel);
            int step=(int)(76*xpixel);
            // Buttons 1..9 sit 76 units apart from x=305, so button 9 is at 913; button 10 is
            // given no position here.
            for( int i1=1; i1<10; i1=i1+1)
            {
               button[i1].setBounds(xnumberfirst+(i1-1)*step,ynumber,numberwidth,numberheight); 
            }

            buttonsnotenabled();
            findtheposition(290,590,700,80); buttonsPanelLabel.setBounds(xpos,ypos,xwidth,yheight);

            thenumtoseparateLabel.setIcon(IconDiffG[thenumbertoseparate]);
            additionPanel.setBounds(xadditionPanel,yadditionPanel,additionPanelwidth,additionPanelheight);
            Thread.sleep(500);
            num1toAddLabel.setIcon(IconDiffG[number1toAdd]); 
            num1toAddLabel.setBounds(xnum1Label,ynumLabel,numLabelwidth,numLabelheight);
            //+
            Thread.sleep(500);   
            plusofAddLabel.setBounds(xminusLabel,yminusLabel,minusLabelwidth,minusLabelheight);

            Thread.sleep(500);   
            answerLabel.setBounds(xnum2Label,ynumLabel,numLabelwidth,numLabelheight); 
            equalOfAddLabel.setBounds(xequalLabel,yminusLabel,minusLabelwidth,minusLabelheight);

            Thread.sleep(500);
            thenumtoseparateLabel.setBounds(xanswerLabel,ynumLabel,numLabelwidth,numLabelheight); 

            Thread.sleep(500);
            findtheposition(140,480,50,40);instructions1b.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(270,480,50,40);instructions2b.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(980,480,50,40);instructions3b.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(1110,480,50,40);instructions4b.setBounds(xpos,ypos,xwidth,yheight);
            // The non-short-circuit & evaluates both flags; the spoken prompt plays only in the
            // first round with sound on, and firsttime is then cleared.
            if (withsound & firsttime)
            {  Sound.play("Files/Sounds/answerorbuttons.wav");
               Thread.sleep(2700); firsttime=false;
            }
            else
               Thread.sleep(500); 
            instructions1b.setEnabled(true); instructions2b.setEnabled(true); 
            instructions3b.setEnabled(true);instructions4b.setEnabled(true);
            buttonsenabled();
            initialisearcs();
            teacherb.setEnabled(true);
            wait=false;
         }
         catch (Exception e) {}
      }
   }


   /**
    * Counting back from the total. The ball rolls right, jumps one big arc from 0 to the total,
    * then hops back one step at a time number1toAdd times; each hop shows its count, draws a back
    * arc and says the landing number. It ends on number2toAdd: for 9 = 2 + ? it hops to 8 and then
    * 7. Controls come back and wait is cleared before the ball returns home and the arcs are
    * cleared.
    */
   class ballcount2 implements Runnable
   {
      public void run()
      {
         for (int i=0; i<11; i++) 
         {circleLabel[i].setIcon(IconCircleY);
         }
         // Horizontal step per frame; 12 frames (6 up, 6 down) make one 72-unit number-line step.
         float dX=6*xpixel;
         try
         { buttonsnotenabled();
            instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
            instructions3b.setEnabled(false);instructions4b.setEnabled(false);
            instructions5b.setEnabled(false); 
            cancelarcsb.setEnabled(false);
            teacherb.setEnabled(false);
            // The spoken explanation plays only when the helper button started this run, the
            // method is backward and sound is on.
            if (fromteacher==true & themethod==2 & withsound==true)
            {
               Sound.play("Files/CSounds/becauseb.wav");  Thread.sleep(600);
               String num=Integer.toString(number1toAdd);
               Sound.play("Files/Sounds/N"+num+".wav");  
               Thread.sleep(600);
               Sound.play("Files/CSounds/closerto.wav");  Thread.sleep(1100);
               Sound.play("Files/Sounds/N0.wav"); 
               Thread.sleep(600);
               Sound.play("Files/CSounds/parasto.wav"); Thread.sleep(800);
               num=Integer.toString(thenumbertoseparate);
               Sound.play("Files/Sounds/N"+num+".wav"); Thread.sleep(600);     
               Sound.play("Files/CSounds/usebacksteps.wav");  Thread.sleep(3000);
            }
            // Starts from the left with no arcs, including any the child drew, since this
            // animation draws its own.
            ballLabel.setBounds(xballinitial,yballinitial,ballwidth,ballheight);
            for (int i1=1; i1<21; i1=i1+1)
            { arcLabel[i1].setBounds(-1000,0,0,0); 
               backarcLabel[i1].setBounds(-1000,0,0,0); }
            arcLabelsused=0; backarcLabelsused=0;

            for (int i1=1; i1<21; i1=i1+1) 
            { xball=xballinitial+(int)(i1*dX);
               yball=yball-0;
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(30);}
            if (withsound)
            {  Sound.play("Files/CSounds/goto.wav");  Thread.sleep(900);
               Sound.play("Files/Sounds/N"+Integer.toString(thenumbertoseparate)+".wav"); Thread.sleep(700);
               Sound.play("Files/CSounds/Iwilldo.wav"); Thread.sleep(850);
               Sound.play("Files/Sounds/N"+Integer.toString(number1toAdd)+".wav"); Thread.sleep(800);
               if (number1toAdd>1) 
               {  Sound.play("Files/CSounds/steps.wav");
                  Thread.sleep(600);
               }
               else
               {  Sound.play("Files/CSounds/step.wav");
                  Thread.sleep(500);
               }
               Sound.play("Files/CSounds/toback.wav"); Thread.sleep(4000); 
            }	
            int arcX=(int)(247*xpixel); int arcY=yballinitial;
            // Half the big arc's width divided by dX gives the frames for each half. For total 9
            // with xpixel 1, (int)(648×0.5/6)=54, so the ball rises for 55 frames and falls for
            // 54.
            int stepXarc1=(int)(arcLabelwidth[thenumbertoseparate]*0.5/dX); 
            Thread.sleep(1000); 
            // Larger arcs rise less per frame: total 3 gives dY = 3×ypixel and total 9 gives
            // 1×ypixel. The small hops below reuse this dY.
            float a=(float)(thenumbertoseparate)/9;  // maximum archeight = ypixel[4,1]
            float dY=(4-(3.0F*a))*ypixel;   //here, dY depends on heightArc[i] / (height[9]/4)
            // when i = 1(the smallest arc), dY=ypixel[4];   ...........when i=9(the biggest),
            //     dY=ypixel[1];
            for (int i1=1; i1<stepXarc1+2; i1=i1+1  )
            { xball=arcX+(int)(i1*dX);
               yball=arcY-(int)(i1*dY);
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(30);
            }
            int xball1=xball; int yball1=yball;
            for (int i=1; i<stepXarc1+1; i++)
            { xball=xball1+(int)(i*dX);
               yball=yball1+(int)(i*dY);
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(30);}
            int xanswerButton=xball;
            if (withsound)
            {  Sound.play("Files/Sounds/N"+Integer.toString(thenumbertoseparate)+".wav"); 
               Thread.sleep(300);
            }
            ballLabel.setIcon(ballWIcon); 
            arcY=yarcLabel-arcLabelheight[thenumbertoseparate];      arcLabelsused=arcLabelsused+1;
            arcLabel[arcLabelsused].setIcon(arcIcon[thenumbertoseparate]);  
            arcLabel[arcLabelsused].setBounds(xarcLabel,arcY,arcLabelwidth[thenumbertoseparate],
            arcLabelheight[thenumbertoseparate]);     
            for (int i=1; i<number1toAdd+1; i=i+1)
            { arcX=xnumberforline[thenumbertoseparate]-(i-1)*arcLabelwidth[1]+(int) (5*xpixel);
               arcY=yballinitial;
               for (int i1=1; i1<7; i1=i1+1)  
               { xball=arcX-(int)(i1*dX);
                  yball=arcY-(int)(i1*dY);
                  ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(100); }
               yball1=yball;
               for (int i1=1; i1<7; i1=i1+1)  
               { xball=arcX-(int)((6+i1)*dX); 
                  yball=yball1+(int)(i1*dY);
                  ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(100);
                  if (i1==5) ballLabel.setIcon(ballRIcon);
                  // On the last frame of a hop, the count i appears above the end of the big arc,
                  // the landing number is spoken if sound is on, and a one-step back arc is drawn
                  // from the landing tick to the previous one.
                  if (i1==6)				 
                  { numberLabel[i].setBounds(xanswerButton,0,(int)(60*xpixel),(int)(47*ypixel));
                     if (withsound)
                     {	 //number of steps to return
                        Sound.play("Files/Sounds/N"+Integer.toString(thenumbertoseparate-i)+".wav");
                     }
                     arcX=xarcLabel+(int)((thenumbertoseparate-i)*72*xpixel);
                     arcY=yarcLabel-arcLabelheight[1]; backarcLabelsused=backarcLabelsused+1;
                     backarcLabel[backarcLabelsused].setIcon(backarcIcon[1]);
                     backarcLabel[backarcLabelsused].setBounds(arcX,arcY,arcLabelwidth[1],arcLabelheight[1]);
                  } 
               }
               Thread.sleep(800);
               numberLabel[i].setBounds(-1000,0,0,0);  ballLabel.setIcon(ballWIcon); 
               numberLabel[i+1].setBounds(-1000,0,0,0);
            }	  
            if (withsound)  { Sound.play("Files/Sounds/answernow.wav"); Thread.sleep(1500); }
            else Thread.sleep(500);
            instructions1b.setEnabled(true); instructions2b.setEnabled(true); 
            instructions3b.setEnabled(true);instructions4b.setEnabled(true);
            teacherb.setEnabled(true);
            wait=false; 
            buttonsenabled();
            Thread.sleep(1000); 
            ballLabel.setBounds(xballinitial,yballinitial,ballwidth,ballheight);
            Thread.sleep(1000); initialisearcs();
         }
         catch( Exception theProblem )
         {  }
      }
   }  

   /**
    * Counting forward from the first addend. The ball rolls right, jumps one big arc from 0 to the
    * first addend, then hops forward number2toAdd times, saying 1, 2, 3 and so on, so the answer
    * is the number of hops. Example 9 = 6 + ?: big arc to 6, then three hops to 9. Unlike
    * ballcount2 it has no helper-only explanation, and the answer buttons come back only after the
    * ball returns home and the arcs are cleared.
    */
   class ballcount1 implements Runnable
   {
      public void run()
      {
         for (int i=0; i<11; i++) 
         {circleLabel[i].setIcon(IconCircleY);
         }
         float dX=6*xpixel;
         try
         { buttonsnotenabled();
            instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
            instructions3b.setEnabled(false);instructions4b.setEnabled(false);
            instructions5b.setEnabled(false);
            cancelarcsb.setEnabled(false);
            teacherb.setEnabled(false);
            ballLabel.setBounds(xballinitial,yballinitial,ballwidth,ballheight);
            // Clears any arcs the child drew, so this run's arcs start at slot 1.
            initialisearcs();
            for (int i1=1; i1<21; i1=i1+1)
            { xball=xballinitial+(int)(i1*dX);
               yball=yball-0;
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); 
               Thread.sleep(30);
            }
            if (withsound==true)
            {  Sound.play("Files/CSounds/goto.wav");  Thread.sleep(1000);			 
               String num=Integer.toString(number1toAdd);
               Sound.play("Files/Sounds/N"+num+".wav");  Thread.sleep(700);     
               Sound.play("Files/CSounds/count.wav");  Thread.sleep(3250);	  
               num=Integer.toString(thenumbertoseparate);
               Sound.play("Files/Sounds/N"+num+".wav");  Thread.sleep(800);     
               Sound.play("Files/CSounds/isanswer.wav");  Thread.sleep(1600);
            }
            int arcX=(int)(247*xpixel); int arcY=yballinitial;
            // Frame count for each half of the big arc, here based on the first addend rather than
            // the total.
            int stepXarc1=(int)(arcLabelwidth[number1toAdd]*0.5/dX); 
            Thread.sleep(1000); 
            float a=(float)(number1toAdd)/9;  // maximum archeight = ypixel[4,1]
            float dY=(4-(3.0F*a))*ypixel;             //here, dY depends on heightArc[i] / (height[9]/4)
            // when i = 1(the smallest arc), dY=ypixel[4];    
            //  when i=9(the biggest), dY=ypixel[1];
            for (int i1=1; i1<stepXarc1+2; i1=i1+1)
            { xball=arcX+(int)(i1*dX);
               yball=arcY-(int)(i1*dY);
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(30);
            }
            int xball1=xball; int yball1=yball;
            for (int i=1; i<stepXarc1+1; i++)
            { xball=xball1+(int)(i*dX);
               yball=yball1+(int)(i*dY);
               ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(30);}
            int xanswerButton=xball;
            if (withsound)
            {Sound.play("Files/Sounds/N"+Integer.toString(number1toAdd)+".wav");
            }
            Thread.sleep(300);
            ballLabel.setIcon(ballWIcon); 
            arcY=yarcLabel-arcLabelheight[number1toAdd];
            arcLabelsused=arcLabelsused+1;
            arcLabel[arcLabelsused].setIcon(arcIcon[number1toAdd]);    
            arcLabel[arcLabelsused].setBounds(xarcLabel,arcY,arcLabelwidth[number1toAdd],
            arcLabelheight[number1toAdd]);        
            for (int i=1; i<thenumbertoseparate-number1toAdd+1; i=i+1) 
            { arcX=xnumberforline[number1toAdd]+(i-1)*arcLabelwidth[1]+(int) (5*xpixel);
               arcY=yballinitial;
               for (int i1=1; i1<7; i1=i1+1)  
               { xball=arcX+(int)(i1*dX);
                  yball=arcY-(int)(i1*dY);
                  ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(100); }
               yball1=yball;
               for (int i1=1; i1<7; i1=i1+1)  
               { xball=arcX+(int)((6+i1)*dX);
                  yball=yball1+(int)(i1*dY);
                  ballLabel.setBounds(xball,yball,ballwidth,ballheight); Thread.sleep(100);
                  if (i1==5) ballLabel.setIcon(ballRIcon);
                  if (i1==6)				 
                  { numberLabel[i].setBounds(xanswerButton,
                     0,(int)(60*xpixel),(int)(47*ypixel));
                     if (withsound)
                     {	//number of steps made
                        Sound.play("Files/Sounds/N"+Integer.toString(i)+".wav");
                     }
                     // One-step forward arc from tick number1toAdd+i-1 to tick number1toAdd+i, in
                     // the next free slot after the big arc.
                     arcX=xarcLabel+(int)((number1toAdd+i-1)*72*xpixel);
                     arcY=yarcLabel-arcLabelheight[1]; arcLabelsused=arcLabelsused+1;
                     arcLabel[arcLabelsused].setIcon(arcIcon[1]);  
                     arcLabel[arcLabelsused].setBounds(arcX,arcY,arcLabelwidth[1],
                     arcLabelheight[1]);
                  }
               }Thread.sleep(800);
               numberLabel[i].setBounds(-1000,0,0,0);             ballLabel.setIcon(ballWIcon); 
               numberLabel[i+1].setBounds(-1000,0,0,0);
            }
            if (withsound) Sound.play("Files/Sounds/answernow.wav");
            Thread.sleep(2000);
            instructions1b.setEnabled(true); instructions2b.setEnabled(true); 
            instructions3b.setEnabled(true);instructions4b.setEnabled(true);
            teacherb.setEnabled(true);
            wait=false; 
            Thread.sleep(1000); 
            ballLabel.setBounds(xballinitial,yballinitial,ballwidth,ballheight); 
            Thread.sleep(1000); initialisearcs();
            buttonsenabled(); wait=false;
         }
         catch( Exception theProblem )
         {  }
      }
   }

   /**
    * Plays the spoken help chosen by theinstruction, with sleeps matching each clip, while help
    * and answer controls are disabled. The instruction buttons, helper and answer buttons come
    * back afterwards; the arc-cancel button and its help come back only if a circle was clicked
    * this round. wait is cleared on both the normal and the exception path.
    */
   class giveinstructions implements Runnable
   {
      public void run()
      {  try 
         { wait=true;
            instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
            instructions3b.setEnabled(false);instructions4b.setEnabled(false); 
            instructions5b.setEnabled(false);
            cancelarcsb.setEnabled(false);
            teacherb.setEnabled(false);
            homeb.setEnabled(false);
            buttonsnotenabled(); 
            Thread.sleep(100); 
            if (theinstruction==1)
            { Sound.play("Files/Sounds/forhelp.wav");  Thread.sleep(5400); }  
            if (theinstruction==2)
            { Sound.play("Files/CSounds/frontsteps.wav");  Thread.sleep(6000); 
               Sound.play("Files/CSounds/backsteps.wav");  Thread.sleep(5500); }
            if (theinstruction==3) 
            { Sound.play("Files/Sounds/usearcsasball.wav");  Thread.sleep(4200); }
            if (theinstruction==4) 
            { Sound.play("Files/Sounds/instructionscircle.wav");  Thread.sleep(6000);
               Sound.play("Files/Sounds/instructionsarc.wav");  Thread.sleep(4600); } 
            if (theinstruction==5) 
            {Sound.play("Files/Sounds/svisountoja.wav");  Thread.sleep(3200);}
            instructions1b.setEnabled(true); instructions2b.setEnabled(true); 
            instructions3b.setEnabled(true);instructions4b.setEnabled(true);
            if (circleisclicked)
            {cancelarcsb.setEnabled(true); 
               instructions5b.setEnabled(true);
            }
            teacherb.setEnabled(true);
            buttonsenabled();  wait=false;
         }
         catch (Exception e)
         { ; }
         wait=false;
      }
   }

   /**
    * Ends a solved round. It says the answer, praises with a different clip when help was used,
    * hides the round's components and re-enables play and home. The clips play whatever the sound
    * toggle says. wait stays true, so circles, ball and answer buttons stay inert until play
    * starts a new round, whose writeaddition clears it.
    */
   class ending implements Runnable
   {
      public void run()
      {  try 
         { Sound.play("Files/Sounds/N"+Integer.toString(number2toAdd)+".wav");  Thread.sleep(1500); 
            if (hastakenhelp==false)
            {Sound.play("Files/Sounds/bravo.wav"); }
            else
            {Sound.play("Files/Sounds/correct.wav");}
            Thread.sleep(1500);
            clearScreenOfplay1();
         }
         catch (Exception e)
         { ; }
         playb.setEnabled(true); 
         homeb.setEnabled(true);
         instructions1b.setEnabled(false); instructions2b.setEnabled(false); 
         instructions3b.setEnabled(false);instructions4b.setEnabled(false);
         instructions5b.setEnabled(false);
         cancelarcsb.setEnabled(false);
         teacherb.setEnabled(false);
         wait=true;
      }

      /**
       * Like clearScreenOfplay, but leaves the floor, board, picture, number line, circles and
       * decorations in place, so the scene stays visible between rounds.
       */
      public void clearScreenOfplay1()
      {
         for (int i1=1;i1<11;i1=i1+1)  
         {  button[i1].setBounds(-1000,0,0,0); button[i1].setIcon(IconY[i1]);}
         buttonsPanelLabel.setBounds(-1000,0,0,0); 
         for (int i=0;i<11;i=i+1)
         { circleLabel[i].setIcon(IconCircleY);
         }
         for (int i1=1;i1<21;i1=i1+1)		    
         { arcLabel[i1].setBounds(-1000,0,0,0); 
            backarcLabel[i1].setBounds(-1000,0,0,0); }
         ballLabel.setBounds(-1000,0,0,0); 
         tofrontLabel.setBounds(-1000,0,0,0); tobackLabel.setBounds(-1000,0,0,0);
         accepttofrontLabel.setBounds(-1000,0,0,0); 
         accepttobackLabel.setBounds(-1000,0,0,0);  
         counterLabel.setBounds(-1000,0,0,0); 
         additionPanel.setBounds(-1000,0,0,0);
         thenumtoseparateLabel.setBounds(-1000,0,0,0);
         num1toAddLabel.setBounds(-1000,0,0,0);
         plusofAddLabel.setBounds(-1000,0,0,0);
         equalOfAddLabel.setBounds(-1000,0,0,0);
         answerLabel.setBounds(-1000,0,0,0);		  
         bthenumtoseparateLabel.setBounds(-1000,0,0,0);
         bnum1toAddLabel.setBounds(-1000,0,0,0);
         bplusofAddLabel.setBounds(-1000,0,0,0);
         bequalOfAddLabel.setBounds(-1000,0,0,0); 
         givenanswerLabel.setBounds(-1000,0,0,0);  
      }
   }

   /**
    * Blocks answers while the retry clip plays and then reopens them; wait is cleared even if the
    * sleep is interrupted, and the clip plays whatever the sound toggle says.
    */
   class wronganswer implements Runnable
   {
      public void run()
      {  try 
         { buttonsnotenabled();
            Sound.play("Files/Sounds/again.wav");  Thread.sleep(2000); 
            buttonsenabled(); 
         }
         catch (Exception e)
         { ; }
         wait=false; 
      }
   }

}
